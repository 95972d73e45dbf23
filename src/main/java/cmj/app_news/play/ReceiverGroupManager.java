package cmj.app_news.play;

import android.content.Context;

import com.kk.taurus.playerbase.receiver.ReceiverGroup;

/**
 * Makes the receiver groups of the players: the list rows' and the video page's. The gesture
 * cover is added to the page's in full screen only.
 */
public class ReceiverGroupManager {
    private static final ReceiverGroupManager instance = new ReceiverGroupManager();

    public static ReceiverGroupManager get() {
        return instance;
    }

    /** The list rows' player: no covers over the video. */
    public ReceiverGroup getLiteReceiverGroup(Context context) {
        return new ReceiverGroup();
    }

    /** The video page's player. */
    public ReceiverGroup getReceiverGroup(Context context) {
        return new ReceiverGroup();
    }
}
