/*
 * A mutable holder for one chunk of text; its content stays null until set.
 */
package speech;

/**
 * One piece of text waiting in PlayerManager's queue.
 */
public final class PlayItem {
    private String content;

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }
}
