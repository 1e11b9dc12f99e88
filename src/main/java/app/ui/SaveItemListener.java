package app.ui;

import android.content.DialogInterface;
import android.view.View;

import com.zenlabex.rsrandom.MainTsActivity;

public class SaveItemListener implements DialogInterface.OnClickListener {

    public final MainTsActivity activity;

    public SaveItemListener(MainTsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // a throwaway view tagged "save" tells the editor to save the item
        View view = new View(activity.getApplicationContext());
        view.setTag("save");
        activity.Roulette_Edit_Item(view);
    }
}
