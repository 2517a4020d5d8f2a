package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.ApexModel_2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.ApexModel_3;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Coby_1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Coby_2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Coby_3;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Coby_Universal;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Daewoo2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Dell1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Dell2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.DickSmith1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.DickSmith2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Dynex_1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Element1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.ElementUniversal;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Emerson1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Funai1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Funai2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.GoldStar2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Goldstar1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier10;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier11;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier12;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier13;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier3;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier4;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier5;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier6;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier8;

/**
 * Unlike the brand listeners, this holds no model. The index named a class, ApexModel_2 through
 * Haier8, whose handler for this key does nothing.
 */
public final class DeviceClickListener implements View.OnClickListener{
    public final int index;
    /**
     * The index is fixed here, so one instance always calls into the same class.
     */
    public DeviceClickListener(int index){
        this.index = index;
    }

    @Override
    public final void onClick(View view){
        // Every index named an empty handler on its fragment (the "apps" key has no action on
        // these remotes), so a click does nothing.
    }
}
