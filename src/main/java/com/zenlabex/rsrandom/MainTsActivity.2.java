package com.zenlabex.rsrandom;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import app.ui.PurchaseClickListener;
import app.ui.ToggleLayoutClickListener;
import app.ui.AcknowledgeClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MainTsActivity extends AppCompatActivity
{
    /**
     * Static, so the value is shared by every instance; the history dialog compares it with the
     * second field of each stored entry to decide which rows get a number when filtering by type.
     */
    public static String mode = "number";
    public FrameLayout adContainer;
    public Point size;
    public LayoutInflater inflater;
    public ImageView imageView;
    public TextView titleTextView;
    public TextView statusText;
    public int bingoSound;
    public LinearLayout bgLinearLayout;
    public int clickSoundId;
    public int indexL0;
    public LinearLayout panelLayout;
    public Boolean debugMode;
    public Boolean isDeveloper;
    public boolean isPremium;
    public String lastAction;
    public int historyLimit;
    public Bitmap shareBitmap;
    public String[] imageNames;
    public Date lastDate;
    public int accentColor2;
    public int accentColor3;
    public int accentColor4;
    public int textColor;
    public int backgroundColor;
    public String fullText;
    public String lastResult;
    public ArrayList itemList;
    public Dialog settingsDialog;
    public Dialog billingDialog;
    public int[] benefitIcons;
    public int[] benefitValues;
    public View historyItemView;
    public TextView hintTextView;
    public SharedPreferences prefs;//файл сохранений SharedPreferences
    public SharedPreferences.Editor prefsEditor;//редактор сохранений SharedPreferences
    public String adState;
    public int adCounter;
    public String adUnitId;
    public int inactiveColor;
    public int tintColor;
    public String billingResult;
    public List<SkuDetails> historyItems;
    public List<PurchaseHistoryRecord> historyEntries;
    public String[] billingLabelsR3;

    //задачи и другие классы
    public class PreloadTask extends AsyncTask<Void, Void, Void>
    {       @Override
        public Void doInBackground(Void... voids)
        {
            return null;
        }

        @Override
        public void onPostExecute(Void preloadTask)
        {
            super.onPostExecute(preloadTask);
        }

        @Override
        public void onPreExecute()//подготовка интерфейса перед загрузкой данных
        {
            super.onPreExecute();
            // Runs on the UI thread before the empty background step, so the only effect of
            // running this task is that the theme is applied again.
            applyTheme(MainTsActivity.this);
        }

    }
    public class RefreshTask extends AsyncTask<Void, Void, Void>{
        @Override
        public Void doInBackground(Void... voids)
        {
            return null;
        }

        @Override
        public void onPostExecute(Void refreshTask)
        {
            super.onPostExecute(refreshTask);
        }

        @Override
        public void onPreExecute()//подготовка интерфейса перед загрузкой данных
        {
            super.onPreExecute();
            // Same as the preload task: the theme is applied in onPreExecute and the background
            // step does nothing.
            applyTheme(MainTsActivity.this);

        }
    }

    //метод отображения окна покупок
    public static void showBillingDialog2(final MainTsActivity c)
    {
        // While billing is stopped, the dialog is neither shown nor refilled, and the loading
        // dialog is not hidden here.
        if(c.isBillingStopped()) c.logConnectionStopped();
        else
        {
            FrameLayout containerFL = c.billingDialog.findViewById(R.id.containerFL);
            if (c.billingDialog != null && !c.billingDialog.isShowing()) c.billingDialog.show();
            else if(c.billingDialog != null && c.billingDialog.isShowing()) containerFL.removeAllViews();
            // If the dialog was already showing, the old content is removed first, so a refresh
            // replaces the layout instead of stacking a second copy.
            containerFL.addView(c.inflater.inflate(R.layout.ts_billing4, null));//наполнение диалога содержимым по умолчанию
            if(c.isDeveloper) c.billingDialog.findViewById(R.id.historyIB).setVisibility(View.VISIBLE);

            // Any result containing "error" takes this branch. Only the two exact strings below
            // get their own message; every other error gets the general one.
            if(c.billingResult.contains("error"))//в случае возникновения ошибки при подключении
            {
                c.playSound("sound", c.indexL0);
                String errorMessage;
                final LinearLayout errorLinearLayout = c.billingDialog.findViewById(R.id.errorLL);
                errorLinearLayout.setVisibility(View.VISIBLE);
                final TextView errorCodeTV = errorLinearLayout.findViewById(R.id.errorCodeTV);
                final TextView errorMessageTV = errorLinearLayout.findViewById(R.id.errorMessageTV);
                if (c.billingResult.equals("internet connection error"))
                    errorMessage = c.getResources().getString(R.string.error_connection_message);
                else if(c.billingResult.equals("acknowledged error"))
                {
                    errorMessage = c.getResources().getString(R.string.error_acknowledged);
                    final FrameLayout fl = c.billingDialog.findViewById(R.id.extraErrorButton);
                    fl.setVisibility(View.VISIBLE);
                    TextView tv = (TextView) fl.getChildAt(0);
                    tv.setText(R.string.acknowledge);
                    tv.setOnClickListener(new AcknowledgeClickListener(c));
                }
                else errorMessage = c.getResources().getString(R.string.error_message_total);
                errorMessageTV.setText(errorMessage);
                // The raw result code is shown in brackets, e.g. "[internet connection error]".
                errorCodeTV.setHint("["+c.billingResult+"]");
                AlphaAnimation animationIn = new AlphaAnimation(0, 1);
                animationIn.setDuration(500);
                errorLinearLayout.setAnimation(animationIn);
            }
            else
            {
                c.billingDialog.findViewById(R.id.premStatusLL).setVisibility(View.VISIBLE);//отображение статуса покупок пользователя
                int color;
                if(c.isPremium)
                {
                    color = c.accentColor2;
                    //далее загрузка меню новых разблокированных бонусов от премиума
                    final LinearLayout resultContainerLL = c.billingDialog.findViewById(R.id.resultContainerLL);
                    final LayoutInflater inflater = c.inflater;
                    inflater.inflate(R.layout.ts_premium_benefits, resultContainerLL, true);
                    //раскрашивание кнопок бонусного меню
                    GridLayout gl = c.billingDialog.findViewById(R.id.gl);
                    // Children are addressed by index, so the child order in ts_premium_benefits
                    // must stay fixed. Tinted buttons are at 1, 4 and 7, and the benefit rows use
                    // pairs three apart: 9/10, 12/13, 15/16, 18/19 and 21/22.
                    gl.getChildAt(1).setBackgroundTintList(ColorStateList.valueOf(c.accentColor3));
                    gl.getChildAt(4).setBackgroundTintList(ColorStateList.valueOf(c.accentColor3));
                    gl.getChildAt(7).setBackgroundTintList(ColorStateList.valueOf(c.accentColor3));
                    TextView tvBuff0 = (TextView) gl.getChildAt(9);
                    // benefitIcons and benefitValues need at least five entries each, one per row
                    // from index 0 to 4.
                    TextView result0 = (TextView) c.a.b.a.a_2.a(c.benefitIcons[0], tvBuff0, gl, 10);
                    result0.setText(Integer.toString(c.benefitValues[0]));
                    result0.setBackgroundTintList(ColorStateList.valueOf(c.accentColor3));
                    TextView tvBuff1 = (TextView) gl.getChildAt(12);
                    TextView result1 = (TextView) c.a.b.a.a_2.a(c.benefitIcons[1], tvBuff1, gl, 13);
                    result1.setText(Integer.toString(c.benefitValues[1]));
                    result1.setBackgroundTintList(ColorStateList.valueOf(c.accentColor3));
                    TextView tvBuff2 = (TextView) gl.getChildAt(15);
                    TextView result2 = (TextView) c.a.b.a.a_2.a(c.benefitIcons[2], tvBuff2, gl, 16);
                    result2.setText(Integer.toString(c.benefitValues[2]));
                    result2.setBackgroundTintList(ColorStateList.valueOf(c.accentColor3));
                    TextView tvBuff3 = (TextView) gl.getChildAt(18);
                    TextView result3 = (TextView) c.a.b.a.a_2.a(c.benefitIcons[3], tvBuff3, gl, 19);
                    result3.setText(Integer.toString(c.benefitValues[3]));
                    result3.setBackgroundTintList(ColorStateList.valueOf(c.accentColor3));
                    TextView tvBuff4 = (TextView) gl.getChildAt(21);
                    TextView result4 = (TextView) c.a.b.a.a_2.a(c.benefitIcons[4], tvBuff4, gl, 22);
                    result4.setText(Integer.toString(c.benefitValues[4]));
                    result4.setBackgroundTintList(ColorStateList.valueOf(c.accentColor3));
                    //раскрашивание кнопок бонусного меню
                    //показ иконки премиума на основании тега диалога - при первой покупке
                    FrameLayout dialogFL = c.billingDialog.findViewById(R.id.dialogFL);
                    // A "buy" tag marks the first display after a purchase. Switching it to "load"
                    // lets the premium toast and the bingo sound play only once. The tag must be
                    // non-null here.
                    if(dialogFL.getTag().toString().equals("buy"))
                    {
                        Toast toast = new Toast(c.getApplicationContext());
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        ImageView view = new ImageView(c);
                        // A square with the side equal to the screen width, taken from size.x.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(c.size.x,c.size.x, Gravity.CENTER);
                        view.setLayoutParams(params);
                        view.setImageTintMode(PorterDuff.Mode.MULTIPLY);
                        view.setImageTintList(ColorStateList.valueOf(c.accentColor2));
                        view.setImageDrawable(c.getResources().getDrawable(R.drawable.icon_premium));
                        toast.setView(view);
                        toast.show();
                        dialogFL.setTag("load");
                        c.playSound("sound", c.bingoSound);
                    }
                }//вывод сообщения об активной подписке
                else//метод заполнения диалога покупок данными
                {
                    color = c.inactiveColor;
                    LinearLayout containerBillingLL = containerFL.findViewById(R.id.containerBillingLL);
                    // One row is created for each label and tagged with it, even when no details
                    // arrive for that label. Rows are found later by this tag.
                    for(int i = 0; i < c.billingLabelsR3.length; i++)
                    {
                        View item = c.inflater.inflate(R.layout.ts_billing4_item, null);
                        item.setTag(c.billingLabelsR3[i]);
                        containerBillingLL.addView(item);
                    }
                    for(SkuDetails purchase: c.historyItems)
                    {
                        String purchaseSku = purchase.getSku();
                        // Each SKU in historyItems must match a label in billingLabelsR3, or the
                        // lookup returns null and the next calls on itemFL fail.
                        FrameLayout itemFL = (FrameLayout) containerBillingLL.findViewWithTag(purchaseSku);
                        //делаю заголовок и перевожу в верхний регистр
                        String sku = purchase.getSku();
                        // Needs a string resource named exactly like the SKU. getIdentifier
                        // returns 0 otherwise, and getString then throws
                        // Resources.NotFoundException.
                        String stringId = c.getString(c.getResources().getIdentifier(sku, "string", c.getPackageName()));
                        String text = c.getResources().getString(R.string.premium_en)+" - "+stringId.toUpperCase();
                        ((TextView) itemFL.findViewWithTag("title")).setText(text);
                        TextView buyTV = itemFL.findViewById(R.id.buyTV);
                        buyTV.setBackgroundTintList(ColorStateList.valueOf(c.accentColor2));//устанавливаю цвет фона кнопки
                        buyTV.setText(purchase.getPrice());//устанавливаю текст кнопки - текущую цену товара
                        Boolean isPremium00 = false;
                        // premium_00 stays hidden for non-developers. For developers it is shown
                        // but marked, so its description is replaced below.
                        if(purchaseSku.equals("premium_00"))
                        {
                            if(!c.isDeveloper) itemFL.setVisibility(View.GONE);
                            else isPremium00 = true;
                        }
                        //статус товара передается в заголовке после " / "
                        String descriptionText = purchase.getTitle();
                        // The title carries a status after " / ". A title without the separator
                        // leaves the item in its normal, buyable state.
                        String[] listOfArrayImages = descriptionText.split(" / ");
                        if(listOfArrayImages.length > 1)
                        {
                            String typeDialog = listOfArrayImages[1];
                            if(typeDialog.equals("NOT AVAILABLE"))//если товар недоступен по технически причинам
                            {
                                TextView enableStatusTV = itemFL.findViewById(R.id.enableStatusTV);
                                enableStatusTV.setVisibility(View.VISIBLE);
                                enableStatusTV.setText(typeDialog);
                                enableStatusTV.setAlpha(0.4f);
                                // This tag on the buy button is what marks the item as
                                // unavailable; the dialog only dims the row visually.
                                buyTV.setTag("NOT AVAILABLE");
                                itemFL.findViewById(R.id.itemLL).setAlpha(0.3f);
                            }
                            else if(typeDialog.equals("NOT VISIBLE"))//если товар скрыт
                            {
                                itemFL.setVisibility(View.GONE);
                            }
                            else if(typeDialog.equals("DEVELOPER"))//если товар только для разработчика
                            {
                                if(!c.isDeveloper) itemFL.setVisibility(View.GONE);
                                // This flag is set for developers as well, so any DEVELOPER item
                                // gets the "Only for developer" description, not just premium_00.
                                isPremium00 = true;
                            }
                            // Only premium_00 can switch the whole dialog into maintenance mode.
                            // With "TECHNICAL WORK DEVELOPER", developers still see the list under
                            // the message, while everyone else gets the list and status hidden.
                            if(purchaseSku.equals("premium_00") && typeDialog.contains("TECHNICAL WORK"))//выполняются технические работы
                            {
                                final LinearLayout errorLL = c.billingDialog.findViewById(R.id.errorLL);
                                errorLL.setVisibility(View.VISIBLE);
                                errorLL.findViewById(R.id.errorButtonsLL).setVisibility(View.GONE);
                                TextView errorMessageTV = errorLL.findViewById(R.id.errorMessageTV);
                                final String errorMessage = "Technical work is progress";
                                errorMessageTV.setText(errorMessage);
                                if(typeDialog.equals("TECHNICAL WORK") || (typeDialog.equals("TECHNICAL WORK DEVELOPER") && !c.isDeveloper))
                                {
                                    c.billingDialog.findViewById(R.id.premStatusLL).setVisibility(View.GONE);
                                    containerBillingLL.setVisibility(View.GONE);
                                }
                                c.playSound("sound", c.indexL0);
                            }
                        }
                        //делаю описание, метка товара передается после " / "
                        String[] description = purchase.getDescription().split(" / ");
                        TextView dialogDescriptionTV = (TextView) itemFL.findViewWithTag("description");
                        // split always returns at least one element, so description[0] exists even
                        // when the text has no " / ".
                        dialogDescriptionTV.setHint(description[0]);
                        if(isPremium00) dialogDescriptionTV.setHint("Only for developer");
                        if(description.length > 1)
                        {
                            String enableStatus = description[1];
                            TextView enableStatusTV = itemFL.findViewById(R.id.enableStatusTV);
                            enableStatusTV.setVisibility(View.VISIBLE);
                            enableStatusTV.setText(enableStatus);
                            int transparentColor;
                            // HIT and SALE get fixed opaque green and red. Any other label uses
                            // accentColor3.
                            if(enableStatus.equals("HIT")) transparentColor = 0xFF00FF00;//Зеленый цвет. HIT
                            else if(enableStatus.equals("SALE")) transparentColor = 0xFFFF0000;//Красный цвет. SALE
                            else transparentColor = c.accentColor3;
                            enableStatusTV.setBackgroundTintList(ColorStateList.valueOf(transparentColor));
                        }
                        buyTV.setOnClickListener(new PurchaseClickListener(c, purchase));
                    }
                    // This exact result means premium was found on another device. The purchase
                    // list is hidden behind an explanation, and the continue button switches back
                    // to the list.
                    if(c.billingResult.equals("premium in other device sku details successfully"))
                    {
                        containerBillingLL.setVisibility(View.GONE);
                        // historyEntries must hold at least one record here. It is set to null at
                        // the end of this block, so it has to be filled again before this result
                        // is shown a second time.
                        PurchaseHistoryRecord activeSubscription = c.historyEntries.get(0);
                        long milliseconds = activeSubscription.getPurchaseTime();//получаем время начала покупки
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                        String startTime = dateFormat.format(milliseconds);//получаем строку даты начала подписки
                        String subscriptionName = activeSubscription.getSkus().get(0).replace("_", " ").toUpperCase();//получаем строку имени подписки
                        // The part after the first "_" is read as a day count, e.g. "premium_30"
                        // gives "30". A SKU without "_" throws ArrayIndexOutOfBoundsException, and
                        // a non-numeric part throws NumberFormatException.
                        String durationTime = activeSubscription.getSkus().get(0).split("_")[1];
                        // 24L keeps the multiplication in long: 30 days is 30*86,400,000 =
                        // 2,592,000,000 ms, which is above the int limit. premium_00 is treated as
                        // 10 minutes, or 600,000 ms.
                        long milliseconds2 = activeSubscription.getSkus().get(0).equals("premium_00") ? 10*60*1000L: Integer.parseInt(durationTime)*24L*60*60*1000;//получаем милисекунды срока подписки
                        String finishTime = dateFormat.format(milliseconds + milliseconds2);//получаем строку окончания подписки
                        String s = c.getResources().getString(R.string.purchase_detected)+" "+subscriptionName+"\n" +
                                c.getResources().getString(R.string.start_time)+" "+startTime+"\n" +
                                c.getResources().getString(R.string.end_time)+" "+finishTime+"\n\n" +
                                c.getResources().getString(R.string.if_you_made_a_purchase_from_another_device_it_will_take_some_time_for_synchronization)+"\n\n" +
                                c.getResources().getString(R.string.if_you_make_a_new_purchase_the_previous_one_will_be_deleted)+"\n\n" +
                                c.getResources().getString(R.string.if_you_think_there_was_an_error_or_the_purchase_was_canceled_click_continue);
                        final LinearLayout errorLL = c.billingDialog.findViewById(R.id.errorLL);
                        errorLL.setVisibility(View.VISIBLE);
                        errorLL.findViewById(R.id.errorCodeTV).setVisibility(View.GONE);

                        TextView errorMessageTV = errorLL.findViewById(R.id.errorMessageTV);
                        errorMessageTV.setText(s);
                        TextView errorClickMainTV = c.billingDialog.findViewById(R.id.errorClickMainTV);
                        errorClickMainTV.setText(R.string.continue_click);
                        errorClickMainTV.setOnClickListener(new ToggleLayoutClickListener(c,containerBillingLL, errorLL));
                        c.historyEntries = null;
                    }
                }//вывод сообщения о том что подписка отсутствует
                // Applies to both the premium and non-premium paths: accentColor2 is used when
                // premium, inactiveColor when not.
                TextView premResultTV = containerFL.findViewById(R.id.premResultTV);//вывод сообщения о результате подключения
                premResultTV.setText(c.lastAction);
                premResultTV.setTextColor(color);
                ImageView premIconIV = containerFL.findViewById(R.id.premIconIV);//устанавливаю цвет иконки
                premIconIV.setImageTintList(ColorStateList.valueOf(color));
            }

            // Reached on every path except the billing-stopped one, including errors.
            c.hideLoadingDialog();
        }
    }

    //метод отображения и заполнения окна истории
    public static void showHistoryDialog(final MainTsActivity c)
    {
        Log.d("tag", "History_Load");
        c.playSound("soundKey", c.clickSoundId);
        c.settingsDialog = new Dialog(c, R.style.TsDialog);
        c.settingsDialog.setContentView(R.layout.ts_app_dialog);

        final FrameLayout containerFL = c.settingsDialog.findViewById(R.id.containerFL);
        c.inflater.inflate(R.layout.ts_history_new, containerFL, true);

        final LinearLayout bodyLL = containerFL.findViewById(R.id.bodyLL);
        c.styleDialog(c.settingsDialog, c.getResources().getString(R.string.history), "big", "total");
        c.settingsDialog.findViewById(R.id.shadowTopIV).setBackgroundTintList(ColorStateList.valueOf(c.tintColor));
        c.settingsDialog.findViewById(R.id.shadowBottomIV).setBackgroundTintList(ColorStateList.valueOf(c.tintColor));
        LinearLayout containerLL = c.settingsDialog.findViewById(R.id.containerLL);
        containerLL.setTag("history");
        TextView helpTV = c.settingsDialog.findViewById(R.id.helpTV);//текст("Нет истории")
        CheckBox typeCHB = c.settingsDialog.findViewById(R.id.typeCHB);//чекбокс фильтр истории
        // Entries are separated by "/-/-/" and fields inside an entry by "#%#%#". The second field
        // is the mode, so every entry needs at least two fields when the type filter is off.
        String historyValue = c.prefs.getString("HISTORY VALUE", "");//получаем строку из шейред префс с историей
        Boolean typeValue = c.prefs.getBoolean("HISTORY ALL", true);
        typeCHB.setChecked(typeValue);
        if(!historyValue.equals(""))
        {
            int count = 0;
            String[] historyArray = historyValue.split("/-/-/");//делим строку на подстроки
            // Takes the smaller of the entry count and historyLimit. A limit of 0 or below shows
            // the "no history" text, even when history is stored.
            int itemsCount = historyArray.length > c.historyLimit ? c.historyLimit : historyArray.length;//не больше лимита истории
            if(itemsCount>0)
            {
                for(int i = 0; i < itemsCount; i ++)
                {
                    String item = historyArray[i];//получаем одну подстроку
                    String[] currentEvent = item.split("#%#%#");
                    // The code below reads historyItemView right after this call, so the call must
                    // leave the row for this entry in that field.
                    c.addHistoryItem(containerLL, typeValue, currentEvent);
                    if(!typeValue)
                    {
                        // With the filter off, only entries whose mode matches the current mode
                        // get a running number. Rows from other modes are still added but get no
                        // number here.
                        if(mode.equals(currentEvent[1]))
                        {
                            count ++;
                            TextView countTV = c.historyItemView.findViewById(R.id.countTV);
                            String stringCount = Integer.toString(count);
                            countTV.setText(stringCount);
                        }
                    }//при фильтре по типу считаются только записи текущего режима
                    else
                    {
                        TextView countTV = c.historyItemView.findViewById(R.id.countTV);
                        // With "HISTORY ALL", numbering is simply the position in the list,
                        // starting at 1.
                        String stringCount = Integer.toString(i+1);
                        countTV.setText(stringCount);
                    }
                    containerLL.addView(c.historyItemView);
                }
                // Cleared so the field does not keep pointing at the last row of this dialog.
                c.historyItemView = null;
            }
            else
            {
                helpTV.setVisibility(View.VISIBLE);
            }//вывод в окне просмотра хистории "нет истории"
        }
        else helpTV.setVisibility(View.VISIBLE);//вывод в окне просмотра хистории "нет истории"
    }

    //метод отправки изображения через другие приложения
    public static void shareImage(MainTsActivity c)
    {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Setting an empty VM policy removes the file URI exposure check. Without it, passing
        // Uri.fromFile to another app throws FileUriExposedException on API 24 and above.
        StrictMode.setVmPolicy(builder.build());
        // The same file name is used every time, so each share overwrites the previous image.
        File sharingFile = new File(c.getExternalCacheDir()+"/"+ c.getResources().getString(R.string.app_name)+".png");
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        try
        {
            FileOutputStream out = new FileOutputStream(sharingFile);
            c.shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(sharingFile));
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        catch (IOException e) { e.printStackTrace(); }
        // Runs even after an IOException. In that case the chooser opens with an intent that has
        // no type and no stream.
        c.startActivity(Intent.createChooser(shareIntent, c.getResources().getString(R.string.share)));
    }

    //метод проверки и включения рекламы каждый день
    public static void checkDailyAd(MainTsActivity c)
    {
        //записываем в преференции дату первой загрузки
        c.lastDate = new Date();
        // The first-run timestamp is written once and never changed here. Later runs compare
        // against it.
        String loadPref = c.prefs.getString("DATE FIRST DOWNLOAD", "");
        if(loadPref.equals(""))//выполняется при первой загрузке
        {
            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy.HH.mm.ss", Locale.getDefault()) ;
            c.prefsEditor = c.prefs.edit();
            c.prefsEditor.putString("DATE FIRST DOWNLOAD" , format.format(c.lastDate));
            c.prefsEditor.apply();//Asynchronous commit, без учета результата
            // On the very first launch no ad is shown.
            if(c.adContainer.getVisibility() == View.VISIBLE) c.adContainer.setVisibility(View.GONE);
        }//выполняется при последующей загрузке
        else if(!loadPref.replace(".","").substring(0,2).equals(new SimpleDateFormat("dd", Locale.getDefault()).format(c.lastDate))
                || !loadPref.replace(".","").substring(8,10).equals(new SimpleDateFormat("HH", Locale.getDefault()).format(c.lastDate)))
        {
            String lastDate = new SimpleDateFormat("dd.MM.yyyy").format(c.lastDate);
            String loadPref2 = c.prefs.getString("DATE WITH AD", "");//берем дату последнего показа рекламы
            // "DATE WITH AD" is compared at day precision (dd.MM.yyyy), so at most one load per
            // calendar day passes this check. The key is not written in this method.
            if(!loadPref2.equals(lastDate))//сегодня реклама еще не показывалась
            {
                c.adUnitId = !c.debugMode ? "ca-app-pub-0000000000000000/0000000000" : "ca-app-pub-3940256099942544/5224354917";
                c.adState = "adRewardLoad";
                c.loadRewardAd();
                // Returns without touching adContainer, so its visibility is left to the reward-ad
                // loading.
                return;
            }
            else c.adContainer.setVisibility(View.GONE);//сегодня рекламу уже загружали
        }
        else if(c.adContainer.getVisibility() == View.VISIBLE) c.adContainer.setVisibility(View.GONE);
    }

}
