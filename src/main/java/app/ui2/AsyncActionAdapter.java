package app.ui2;

/**
 * Serves a popup menu's item clicks from one owner and argument pair; a wrong field type throws
 * ClassCastException.
 */
public final class AsyncActionAdapter implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    public final java.lang.Object owner;
    public final java.lang.Object argument;
    // Ignored by onMenuItemClick.
    public final int kind;

    public AsyncActionAdapter(java.lang.Object owner, java.lang.Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * Ignores kind. The owner is the ChannelFragment, and the argument is the View passed to its
     * handler.
     */
    public final boolean onMenuItemClick(android.view.MenuItem menuItem) {
        return com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.ChannelFragment.onChannelMenuItemClick((com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.ChannelFragment) this.owner, (android.view.View) this.argument, menuItem);
    }
}
