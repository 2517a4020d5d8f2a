/*
 * Adapts an accessibility action into a call on a SideSheetBehavior, passing the stored command id
 * and the target view to SideSheetBehavior.b.
 */
package app.sidesheet;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAccessibilityCommand implements AccessibilityViewCommand {
    public final int commandId;
    public final SideSheetBehavior sheet;

    public SideSheetAccessibilityCommand(SideSheetBehavior sideSheetBehavior, int commandId) {
        this.sheet = sideSheetBehavior;
        this.commandId = commandId;
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        // The command arguments are not forwarded, and b's boolean is returned as the action's
        // result.
        return SideSheetBehavior.b(this.sheet, this.commandId, view);
    }
}
