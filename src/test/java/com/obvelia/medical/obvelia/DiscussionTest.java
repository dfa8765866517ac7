package com.obvelia.medical.obvelia;

import static com.obvelia.medical.obvelia.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obvelia.medical.obvelia.discussion.activity.Comment_Activity;
import com.obvelia.medical.obvelia.discussion.activity.Discussion_Activity;
import com.obvelia.medical.obvelia.discussion.activity.Discussions_Detail_Activity;
import com.obvelia.medical.obvelia.discussion.activity.Like_Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

/**
 * A question's discussion (Discussion_Activity with the question's paperId and quesId): its
 * posts listed (another question lists its own), one opened, a like and a comment posted there,
 * and both shown when the question's discussion is opened again (the like among the post's likers,
 * as the signed-in user);
 * the like taken back shows no likes and the post unliked; a like from the list stays when its
 * row is drawn again.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussionTest {
    @BeforeClass
    public static void backend() throws Exception {
        StandIn.start();
    }

    /** The discussion of question quesId (paper 0), once its rows and the "Load more" footer are listed. */
    static Activity posts(String quesId, int rows) throws Exception {
        Activity a = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), Discussion_Activity.class)
                .putExtra("paperId", "0").putExtra("quesId", quesId));
        ListView list = a.findViewById(R.id.listView);
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows + 1, 20000);
        return a;
    }

    /** The post screen's like count once the post has come, and the thumb it shows. */
    static int thumb(Activity post, String likes) throws Exception {
        TextView like = post.findViewById(R.id.post_like);
        AppRun.until(() -> like.getText().toString().equals(likes), 20000);
        return shadowOf(like.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    static void click(ListView list, int row) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
    }

    @Test
    public void aTapOnTheLoadMoreRowOpensNoPost() throws Exception {
        HomeTest.home("student@example.com", "secret123");
        ListView list = posts("4711", 2).findViewById(R.id.listView);
        click(list, 2);
        assertNull(AppRun.nextStarted(500));
    }

    @Test
    public void aPostOpensAndTheLikeAndCommentPostedThereShowOnReturn() throws Exception {
        HomeTest.home("student@example.com", "secret123");
        ListView list = posts("4711", 2).findViewById(R.id.listView);
        assertEquals("Why is lithium the answer here?", text(list.getAdapter().getView(0, null, list), R.id.post_title));
        assertEquals("Mnemonic for the first-rank symptoms", text(list.getAdapter().getView(1, null, list), R.id.post_title));

        click(list, 0);
        Intent open = AppRun.nextStarted(5000);
        assertEquals(Discussions_Detail_Activity.class.getName(), open.getComponent().getClassName());
        Activity post = AppRun.start(open);
        AppRun.until(() -> AppRun.text(post, R.id.post_title).equals("Why is lithium the answer here?"), 20000);
        post.findViewById(R.id.post_like).performClick();
        AppRun.until(() -> AppRun.text(post, R.id.post_like).equals("1 Likes"), 20000);

        post.findViewById(R.id.post_comment).performClick();
        Activity comments = AppRun.follow(5000);
        assertEquals(Comment_Activity.class, comments.getClass());
        ((EditText) comments.findViewById(R.id.commentInput)).setText("Renal clearance decides it.");
        comments.findViewById(R.id.img_send_chat).performClick();
        ListView shown = comments.findViewById(R.id.list);
        AppRun.until(() -> shown.getAdapter() != null && shown.getAdapter().getCount() == 2, 20000);
        comments.onBackPressed();

        // the question's discussion again: the post counts the comment and the like
        ListView again = posts("4711", 2).findViewById(R.id.listView);
        View row = again.getAdapter().getView(0, null, again);
        assertEquals("1 Comments", text(row, R.id.post_comment));
        assertEquals("1 Likes", text(row, R.id.like_count));
        row.findViewById(R.id.like_count).performClick();
        Activity likes = AppRun.follow(5000);
        assertEquals(Like_Activity.class, likes.getClass());
        ListView likers = likes.findViewById(R.id.list);
        AppRun.until(() -> likers.getAdapter() != null && likers.getAdapter().getCount() == 2, 20000);
        assertTrue(AppRun.texts(likes).toString(), AppRun.texts(likes).contains("Student 101"));

        // the like taken back: the post shows no likes and the plain thumb when opened again
        Activity liked = AppRun.start(open);
        assertEquals(R.drawable.ic_thumb_up_pink, thumb(liked, "1 Likes"));
        liked.findViewById(R.id.post_like).performClick();
        thumb(liked, "0 Likes");
        assertEquals(R.drawable.ic_thumb_up_sm, thumb(AppRun.start(open), "0 Likes"));

        // another question's discussion lists only its own post
        ListView other = posts("4712", 1).findViewById(R.id.listView);
        View mnemonic = other.getAdapter().getView(0, null, other);
        assertEquals("Mnemonic for the first-rank symptoms", text(mnemonic, R.id.post_title));

        // a like from the list: the row drawn again shows it
        mnemonic.findViewById(R.id.post_like).performClick();
        AppRun.until(() -> text(mnemonic, R.id.post_like).equals("1 Likes"), 20000);
        View redrawn = other.getAdapter().getView(0, null, other);
        assertEquals("1 Likes", text(redrawn, R.id.like_count));
        assertEquals(R.drawable.ic_thumb_up_pink, shadowOf(((TextView) redrawn.findViewById(R.id.post_like)).getCompoundDrawables()[0]).getCreatedFromResId());
    }
}
