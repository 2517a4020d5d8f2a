/*
 * Chooses between two Orient6 digit handlers on click: index 0 calls sendDigit0, and every other
 * index, not just 9, calls sendDigit9, with the stored model and the clicked view.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orient6;

public final class Orient6ClickListener2 implements View.OnClickListener {
    public final Orient6 model;
    public final int index;
    public Orient6ClickListener2(Orient6 model, int index){
        this.index = index;
        this.model = model;
    }

    @Override
    public final void onClick(View view){
        switch (this.index){
            case 0: Orient6.sendDigit0(this.model, view); break;
            default: Orient6.sendDigit9(this.model, view); break;
        }
    }
}
