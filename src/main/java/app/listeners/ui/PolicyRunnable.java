/*
 * Runnable that performs one PolicyActivity step picked by index: 0 loads the policy text, and any
 * other value shows it.
 */
package app.listeners.ui;

import com.dordelix.Smart.TVRemote.smart_tv_ui.PolicyActivity;

public final class PolicyRunnable implements Runnable {

    public final PolicyActivity target;
    public final int index;

    public PolicyRunnable(PolicyActivity target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        // Each run does exactly one step, so loading and showing need two separate instances.
        switch (index) {
            case 0: PolicyActivity.loadPolicyText(target); break;
            default: PolicyActivity.showPolicyText(target); break;
        }
    }
}
