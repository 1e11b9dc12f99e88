package com.zenlabex.rsrandom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.b.k.j;

import app.ui.AcknowledgeListener;
import app.ui.BillingSetupListener;
import app.ui.PurchaseUpdateListener;
import c.a.a.a.a0;
import c.a.a.a.d_2;
import c.a.a.a.g;
import c.a.a.a.h;
import c.a.a.a.o;
import c.a.a.a.x;
import java.util.List;

public class MainTsActivity extends j {
    public FrameLayout purchaseProgressLayout;
    public LayoutInflater layoutInflater;
    public ImageView accentImage;
    public ImageView topImage;
    public ImageView finishFrameTopImage;
    public TextView titleText;
    public int tileIndexPrevious;
    public TextView historyText;
    public FrameLayout tileBlock;
    public int tileIndexCurrent;
    public int animationTime;
    public LinearLayout historyLayout;
    public Boolean debugMode;
    public Handler handler;
    public int accentColor;
    public Boolean billingReady;
    public int bingoSound;
    public int drawLoop;
    public int drawPointTile;
    public int drawLoopMax;
    public String fullHistoryText;
    public c.a.a.a.c_2 billingClient;
    public String billingStatus;
    public List<o> productList;

    public void consumePurchase(c.a.a.a.j purchase, String source) {
        Log.d("log", "consumeAsyncNEW");
        if (isBillingStopped()) {
            logConnectionStopped();
            return;
        }
        // Only purchases whose a() is 1 or 2 are consumed; for any other value no listener runs,
        // so neither the init nor the dialog flow gets a callback.
        if (purchase.a() == 1 || purchase.a() == 2) {
            String purchaseToken = purchase.b();
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            h consumeParams = new h();
            consumeParams.a = purchaseToken;
            c.a.a.a.c_2 client = billingClient;
            c.a.a.a.i listener = new c.a.a.a.i() {
                public void a(g result, String token) {
                    // The callback can arrive after billing was stopped, so the check is repeated
                    // before touching the activity state.
                    if (MainTsActivity.this.isBillingStopped()) {
                        MainTsActivity.this.logConnectionStopped();
                        return;
                    }
                    Log.d("log", result.a == 0 ? "consumeAsync successfully" : "consumeAsync error");
                    // Only the "init" and "dialog" sources get a follow-up; any other source just
                    // logs the result.
                    if (source.equals("init")) {
                        MainTsActivity activity = MainTsActivity.this;
                        activity.billingStatus = "premium is null";
                        activity.finishInitCheck();
                    } else if (source.equals("dialog")) {
                        MainTsActivity.this.onDialogPurchaseConsumed();
                    }
                }
            };
            // Consume request as done by the billing client
            d_2 clientImpl = (d_2) client;
            g result;
            if (!clientImpl.a()) {
                result = x.m;
            } else {
                // A non-null return means the request was handed off; the queued task and the
                // second callback both hold the listener, so the result is reported from there and
                // must not also be reported here.
                if (clientImpl.a(new c.a.a.a.d0(clientImpl, consumeParams, listener), 30000L,
                        new c.a.a.a.h0(listener, consumeParams), clientImpl.b()) != null) {
                    return;
                }
                result = clientImpl.c();
            }
            // This call runs on the caller's thread, so the init or dialog follow-up can run
            // before consumePurchase returns.
            listener.a(result, consumeParams.a);
        }
    }

    public void handlePurchase(c.a.a.a.j purchase) {
        Log.d("log", "handlePurchaseNEW");
        Log.d("log", "acknowledgePurchaseNEW");
        if (isBillingStopped()) {
            logConnectionStopped();
        } else if (purchase.a() == 1) {
            if (purchaseProgressLayout.getVisibility() == View.VISIBLE) {
                purchaseProgressLayout.setVisibility(View.GONE);
            }
            // A missing "acknowledged" key defaults to true, so such a purchase is treated as
            // already acknowledged and goes straight to the handler message.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                String purchaseToken = purchase.b();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                c.a.a.a.a_2 acknowledgeParams = new c.a.a.a.a_2();
                acknowledgeParams.a = purchaseToken;
                billingClient.a(acknowledgeParams, new AcknowledgeListener(this, "buy"));
            } else {
                handler.sendEmptyMessage(6669);
            }
        }
    }

    public final void connectBilling(String source) {
        Log.d("log", "getInternetConnectionBillingNEW");
        // The product list is cleared before any early return, so a stopped or offline attempt
        // never leaves stale products behind.
        productList = null;
        if (isBillingStopped()) {
            logConnectionStopped();
            return;
        }
        Log.d("log", "getInternetConnectionNEW");
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        int connected;
        // A network that is still connecting counts as online.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            Log.d("log", "getInternetConnectionNEW: successfully");
            connected = 1;
        } else {
            Log.d("log", "getInternetConnectionNEW: error");
            connected = 0;
        }
        if (connected != 0) {
            billingStatus = "internet connection successfully";
            Log.d("log", "internet connection successfully");
            Log.d("log", "createBillingClientNEW");
            if (isBillingStopped()) {
                logConnectionStopped();
            } else {
                PurchaseUpdateListener updateListener = new PurchaseUpdateListener(this);
                // Each call builds a new client and replaces the field; setup then runs on this
                // new instance.
                billingClient = new d_2(null, true, this, updateListener);
                Log.d("log", "connectToGooglePlayBillingNEW");
                if (isBillingStopped()) {
                    logConnectionStopped();
                } else {
                    c.a.a.a.c_2 client = billingClient;
                    BillingSetupListener setupListener = new BillingSetupListener(this, source);
                    // Connection setup as done by the billing client
                    d_2 clientImpl = (d_2) client;
                    g result;
                    if (clientImpl.a()) {
                        c.b.b.a.e.e.a_2.a("BillingClient", "Service connection is valid. No need to re-initialize.");
                        result = x.l;
                    } else if (clientImpl.a == 1) {
                        c.b.b.a.e.e.a_2.b("BillingClient",
                                "Client is already in the process of connecting to billing service.");
                        result = x.d;
                    } else if (clientImpl.a == 3) {
                        c.b.b.a.e.e.a_2.b("BillingClient",
                                "Client was already closed and can't be reused. Please create another instance.");
                        result = x.m;
                    } else {
                        // The connecting state is set before binding, so a second call made
                        // meanwhile gets the "already connecting" result instead of binding twice.
                        clientImpl.a = 1;
                        a0 broadcastManager = clientImpl.d;
                        c.a.a.a.z receiver = broadcastManager.b;
                        Context context = broadcastManager.a;
                        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                        // The flag keeps the purchases-updated receiver from being registered
                        // twice on the same context.
                        if (!receiver.b) {
                            context.registerReceiver(receiver.c_4.b, filter);
                            receiver.b = true;
                        }
                        c.b.b.a.e.e.a_2.a("BillingClient", "Starting in-app billing setup.");
                        clientImpl.g = new c.a.a.a.v(clientImpl, setupListener);
                        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                        intent.setPackage("com.android.vending");
                        List<ResolveInfo> list = clientImpl.e.getPackageManager().queryIntentServices(intent, 0);
                        if (list != null && !list.isEmpty()) {
                            ServiceInfo serviceInfo = list.get(0).serviceInfo;
                            if (serviceInfo != null) {
                                String packageName = serviceInfo.packageName;
                                String name = serviceInfo.name;
                                String message;
                                // Binding happens only when the resolved service belongs to
                                // com.android.vending and has a class name; anything else counts
                                // as no valid Play Store.
                                if ("com.android.vending".equals(packageName) && name != null) {
                                    ComponentName componentName = new ComponentName(packageName, name);
                                    Intent bindIntent = new Intent(intent);
                                    bindIntent.setComponent(componentName);
                                    bindIntent.putExtra("playBillingLibraryVersion", clientImpl.b);
                                    // On a successful bind the setup result arrives later through
                                    // clientImpl.g, so returning here skips the direct
                                    // setupListener call below.
                                    if (clientImpl.e.bindService(bindIntent, clientImpl.g, 1)) {
                                        c.b.b.a.e.e.a_2.a("BillingClient", "Service was bonded successfully.");
                                        return;
                                    }
                                    message = "Connection to Billing service is blocked.";
                                } else {
                                    message = "The device doesn't have valid Play Store.";
                                }
                                c.b.b.a.e.e.a_2.b("BillingClient", message);
                            }
                        }
                        // The state goes back to 0 on every failed bind path, so a later call can
                        // try to connect again.
                        clientImpl.a = 0;
                        c.b.b.a.e.e.a_2.a("BillingClient", "Billing service unavailable on device.");
                        result = x.c;
                    }
                    // Every path that did not bind, including "already connected" and "closed",
                    // reports its result right away on this thread.
                    setupListener.a(result);
                }
            }
        } else if (source.equals("init")) {
            billingStatus = "internet connection error";
            finishInitCheck();
        } else if (source.equals("dialog")) {
            billingStatus = "internet connection error";
            showDialogConnectionError();
        }
    }
}
