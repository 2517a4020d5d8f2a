/*
 * Routes each click on a remote-control button to one of thirty static HitachiModel_1 handlers,
 * picked by an integer given at construction. The listener holds the handler owner as target and
 * the integer as index, both final. onClick switches on index and passes target and the clicked
 * View to the chosen handler, then stops. Indices 20 to 29 map to the numbered channel handlers,
 * and any value the switch does not list falls to the default branch, which calls the channel-0
 * handler.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.HitachiModel_1;

/**
 * Final, and holds nothing but the two constructor values, so two listeners built with the same
 * target and index behave the same.
 */
public final class HitachiModel1Clicks implements View.OnClickListener {

    /**
     * Fixed for the listener's lifetime; changing which handler a button fires means building a
     * new listener with a different index.
     */
    public final int index;
    /**
     * The HitachiModel_1 object passed first to every static handler call; it is stored as given,
     * without any null check.
     */
    public final HitachiModel_1 target;

    /**
     * The parameters share the field names, so the this. prefix below is what assigns the fields;
     * without it each parameter would be assigned to itself and the final fields would stay
     * unassigned, which does not compile.
     */
    public HitachiModel1Clicks(HitachiModel_1 target, int index)
    {
        this.index = index;
        this.target = target;
    }

    /**
     * The view argument is forwarded untouched to the handler; this method reads neither its id
     * nor its state.
     */
    @Override
    public final void onClick(View view)
    {
        // Each case returns right after its single call, so exactly one HitachiModel_1 handler
        // runs per click.
        switch (this.index)
        {
            /*
                0  = onPowerToggleClick
                1  = onMenuRightClick
                2  = onMenuUpClick
                3  = onMenuDownClick
                4  = onMenuOkClick
                5  = onMuteToggleClick
                6  = onAvButtonClick
                7  = onChannelListClick
                8  = onGreenClick
                9  = onRedClick
                10 = onYellowClick
                11 = onHomeClick
                12 = onBlueClick
                13 = onDialpadToggleClick
                14 = onChannelUpClick
                15 = onChannelDownClick
                16 = onVolumeUpClick
                17 = onVolumeDownClick
                18 = onMenuButtonClick
                19 = onMenuLeftClick

                20 = onCh1Click
                21 = onCh2Click
                22 = onCh3Click
                23 = onCh4Click
                24 = onCh5Click
                25 = onCh6Click
                26 = onCh7Click
                27 = onCh8Click
                28 = onCh9Click
                29 = onCh0Click
             */
            case 0:
                HitachiModel_1.onPowerToggleClick(this.target, view);
                return;
            case 1:
                HitachiModel_1.onMenuRightClick(this.target, view);
                return;
            case 2:
                HitachiModel_1.onMenuUpClick(this.target, view);
                return;
            case 3:
                HitachiModel_1.onMenuDownClick(this.target, view);
                return;
            case 4:
                HitachiModel_1.onMenuOkClick(this.target, view);
                return;
            case 5:
                HitachiModel_1.onMuteToggleClick(this.target, view);
                return;
            case 6:
                HitachiModel_1.onAvButtonClick(this.target, view);
                return;
            case 7:
                HitachiModel_1.onChannelListClick(this.target, view);
                return;
            case 8:
                HitachiModel_1.onGreenClick(this.target, view);
                return;
            case 9:
                HitachiModel_1.onRedClick(this.target, view);
                return;
            case 10:
                HitachiModel_1.onYellowClick(this.target, view);
                return;
            case 11:
                HitachiModel_1.onHomeClick(this.target, view);
                return;
            case 12:
                HitachiModel_1.onBlueClick(this.target, view);
                return;
            case 13:
                HitachiModel_1.onDialpadToggleClick(this.target, view);
                return;
            case 14:
                HitachiModel_1.onChannelUpClick(this.target, view);
                return;
            case 15:
                HitachiModel_1.onChannelDownClick(this.target, view);
                return;
            case 16:
                HitachiModel_1.onVolumeUpClick(this.target, view);
                return;
            case 17:
                HitachiModel_1.onVolumeDownClick(this.target, view);
                return;
            case 18:
                HitachiModel_1.onMenuButtonClick(this.target, view);
                return;
            case 19:
                HitachiModel_1.onMenuLeftClick(this.target, view);
                return;
            case 20:
                HitachiModel_1.onCh1Click(this.target, view);
                return;
            case 21:
                HitachiModel_1.onCh2Click(this.target, view);
                return;
            case 22:
                HitachiModel_1.onCh3Click(this.target, view);
                return;
            case 23:
                HitachiModel_1.onCh4Click(this.target, view);
                return;
            case 24:
                HitachiModel_1.onCh5Click(this.target, view);
                return;
            case 25:
                HitachiModel_1.onCh6Click(this.target, view);
                return;
            case 26:
                HitachiModel_1.onCh7Click(this.target, view);
                return;
            case 27:
                HitachiModel_1.onCh8Click(this.target, view);
                return;
            case 28:
                HitachiModel_1.onCh9Click(this.target, view);
                return;
            case 29:
            // Case 29 and default share this call, so an index of 29 or anything not listed above,
            // for example 31 or -1, runs onCh0Click.
            default:
                HitachiModel_1.onCh0Click(this.target, view);
        }
    }
}
