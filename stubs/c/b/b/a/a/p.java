// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (obfuscated name c.b.b.a.a.p):
// a(reward) = onUserEarnedReward(RewardItem).
package c.b.b.a.a;

public interface p {
    void a(c.b.b.a.a.f0.a_2 reward);
}
