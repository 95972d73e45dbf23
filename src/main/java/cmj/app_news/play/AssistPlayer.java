/*
 * Wraps a single RelationAssist, built on the application context, in a lazily made singleton, so
 * the same player can be attached to a new container as views change. Receiver events from the
 * player fan out to a listener list kept here, and callers add or remove themselves. play attaches
 * the player to a container and either starts a new source or only reattaches.
 */
package cmj.app_news.play;

import android.view.ViewGroup;

import cmj.baselibrary.common.BaseApplication;

import com.kk.taurus.playerbase.assist.RelationAssist;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one video player, moved between the list rows and the video page, so that a video
 * goes on playing where it is shown next.
 */
public class AssistPlayer {
    /**
     * Made on the first get and kept for the life of the process.
     */
    private static AssistPlayer instance;
    private final RelationAssist mRelationAssist;
    private final List<OnReceiverEventListener> mReceiverEventListeners = new ArrayList<>();

    private AssistPlayer() {
        // The application context outlives any screen, so the player holds no activity.
        mRelationAssist = new RelationAssist(BaseApplication.getInstance());
        mRelationAssist.setOnReceiverEventListener((eventCode, bundle) -> {
            // Iterates over a copy, so a listener can remove itself or add another during dispatch
            // without a ConcurrentModificationException.
            for (OnReceiverEventListener listener : new ArrayList<>(mReceiverEventListeners)) {
                listener.onReceiverEvent(eventCode, bundle);
            }
        });
    }

    public static synchronized AssistPlayer get() {
        if (instance == null) instance = new AssistPlayer();
        return instance;
    }

    public void addOnReceiverEventListener(OnReceiverEventListener listener) {
        // Duplicates are skipped, so a listener added twice is still called only once per event.
        if (!mReceiverEventListeners.contains(listener)) mReceiverEventListeners.add(listener);
    }

    public boolean removeReceiverEventListener(OnReceiverEventListener listener) {
        return mReceiverEventListeners.remove(listener);
    }

    public void setReceiverGroup(ReceiverGroup receiverGroup) {
        mRelationAssist.setReceiverGroup(receiverGroup);
    }

    public DataSource getDataSource() {
        return mRelationAssist.getDataSource();
    }

    public boolean isInPlaybackState() {
        return mRelationAssist.isInPlaybackState();
    }

    public boolean isPlaying() {
        return mRelationAssist.isPlaying();
    }

    /** Shows the player in the container; a source starts it, null keeps what it plays. */
    public void play(ViewGroup container, DataSource dataSource) {
        // The source is set before attaching and playing. With null, only the container changes
        // and the current playback goes on.
        if (dataSource != null) mRelationAssist.setDataSource(dataSource);
        mRelationAssist.attachContainer(container);
        if (dataSource != null) mRelationAssist.play();
    }

    public void pause() {
        mRelationAssist.pause();
    }

    public void resume() {
        mRelationAssist.resume();
    }

    public void stop() {
        mRelationAssist.stop();
    }
}
