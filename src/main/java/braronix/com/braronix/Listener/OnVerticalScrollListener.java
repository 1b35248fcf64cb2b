/*
 * Sorts each RecyclerView scroll callback into at most one of four hooks, after first passing the
 * raw deltas to didScroll; subclasses override only the hooks they need, and every hook does
 * nothing by default.
 */
package braronix.com.braronix.Listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns RecyclerView scroll events into up/down and reached-top/reached-bottom calls.
 */
public abstract class OnVerticalScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        didScroll(recyclerView, dx, dy);
        // Edges are tested before direction, so at either end the up and down hooks are skipped; a
        // list too short to scroll fails this first check and reports only onScrolledToTop, and dy
        // of 0 away from the edges calls no hook.
        if (!recyclerView.canScrollVertically(-1)) {
            onScrolledToTop();
        } else if (!recyclerView.canScrollVertically(1)) {
            onScrolledToBottom();
        } else if (dy < 0) {
            onScrolledUp();
        } else if (dy > 0) {
            onScrolledDown();
        }
    }

    public void didScroll(RecyclerView recyclerView, int dx, int dy) {
    }

    public void onScrolledUp() {
    }

    public void onScrolledDown() {
    }

    public void onScrolledToTop() {
    }

    public void onScrolledToBottom() {
    }
}
