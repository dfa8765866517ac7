/*
 * Checks the refer-and-earn screen in both modes, chosen by the "refer" extra, against the StandIn
 * backend. Before starting the screen, the two invite tests grant contacts access and register
 * PhoneContacts under the contacts authority, so the contacts the screen reads are the provider's
 * two rows. They drive the invite panel by its visible text and count list rows with rows(), which
 * the waits poll. Each invite sent must add one row to the list and one record to the backend's
 * invites list. That record's last entry carries the account's email and the chosen phone.
 */
package com.obvelia.medical.obvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

/**
 * Refer and earn as the drawer opens it (refer 1: the friends the account referred, an invite
 * sent to a phone contact and listed) and as "Earn free PrepCash" opens it (refer 0: the partner-app
 * offers, the account's PrepCash, the app shared).
 */
@RunWith(RobolectricTestRunner.class)
public class ReferAndEarnTest {
    @BeforeClass
    public static void backend() throws Exception {
        StandIn.start();
    }

    /** The phone's address book: two contacts with a number. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true marks the provider as ready to serve queries.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes the caller's projection as its columns, and each row gives a name
            // then a number. It fits only a two-column query in that order, since
            // MatrixCursor.addRow throws when the value count differs. The uri, selection and sort
            // are ignored.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[] {"Kavya Iyer", "9833333333"});
            c.addRow(new Object[] {"Nikhil Das", "9844444444"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Returns 0 until the list and its adapter exist, so the waits can poll it from the start.
     */
    static int rows(ReferAndEarn a) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void theReferredFriendsAreListedAndAnInviteIsSent() throws Exception {
        NotificationsTest.loggedIn();
        // Granted up front, so the screen reads the contacts without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registers the provider under ContactsContract.AUTHORITY, so the app's contact queries
        // reach it.
        Robolectric.buildContentProvider(PhoneContacts.class).create(ContactsContract.AUTHORITY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReferAndEarn.class).putExtra("refer", 1);
        ReferAndEarn a = (ReferAndEarn) AppRun.start(intent);
        // Three rows for the friends this account referred; the idle call then lets the rows bind
        // before their text is read.
        AppRun.until(() -> rows(a) == 3, 15000);
        AppRun.idle();
        assertEquals("Refer and Earn", AppRun.text(a, R.id.headertextid2));
        assertEquals("50", AppRun.text(a, R.id.total_prepcash));
        assertEquals("20", AppRun.text(a, R.id.refered_prepcash));
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).contains("Priya Nair") && AppRun.texts(a).contains("NEET PG Complete"));

        AppRun.clickText(a.findViewById(R.id.frame), "Invite friends");
        ListView contacts = a.findViewById(R.id.contact_list);
        // Both provider rows are listed before any search.
        assertEquals(2, contacts.getAdapter().getCount());
        AppRun.clickText(contacts, "Nikhil Das");
        // Choosing a contact shows the send button.
        assertEquals(View.VISIBLE, a.findViewById(R.id.send).getVisibility());
        a.findViewById(R.id.send).performClick();
        // The sent invite becomes a new row: 3 rows before, 4 after.
        AppRun.until(() -> rows(a) == 4, 15000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.two).getVisibility());
        JSONObject invite = HomeTest.last(StandIn.store().list("invites"));
        assertEquals("student@example.com", invite.getString("email"));
        assertEquals("9844444444", invite.getString("phone"));
    }

    @Test
    public void selectAllAfterASearchInvitesOnlyTheListedContacts() throws Exception {
        NotificationsTest.loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.buildContentProvider(PhoneContacts.class).create(ContactsContract.AUTHORITY);
        ReferAndEarn a = (ReferAndEarn) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), ReferAndEarn.class).putExtra("refer", 1));
        AppRun.until(() -> rows(a) >= 3, 15000);
        AppRun.idle();
        AppRun.clickText(a.findViewById(R.id.frame), "Invite friends");
        ((EditText) a.findViewById(R.id.editText2)).setText("kavya");
        // The search leaves one of the two contacts in the list.
        assertEquals(1, ((ListView) a.findViewById(R.id.contact_list)).getAdapter().getCount());
        ((CompoundButton) a.findViewById(R.id.select_all_radio_btn)).setChecked(true);
        // Counted just before sending, since the earlier wait only asks for at least three rows.
        int before = rows(a);
        a.findViewById(R.id.send).performClick();
        AppRun.until(() -> rows(a) > before, 15000);
        // Select all takes only the one listed contact, so exactly one row is added and the last
        // invite holds that contact's number.
        assertEquals(before + 1, rows(a));
        assertEquals("9833333333", HomeTest.last(StandIn.store().list("invites")).getString("phone"));
    }

    @Test
    public void earnFreePrepcashListsThePartnerOffersAndSharesTheApp() throws Exception {
        LoginTest.emailLogin("yearless@example.com", "secret105");
        // This account's sign-in must reach home before the screen starts.
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(15000).getComponent().getClassName());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReferAndEarn.class).putExtra("refer", 0);
        ReferAndEarn a = (ReferAndEarn) AppRun.start(intent);
        RecyclerView offers = a.findViewById(R.id.user_list);
        // Three partner-app offers; the idle call then lets their rows bind.
        AppRun.until(() -> offers.getAdapter() != null && offers.getAdapter().getItemCount() == 3, 15000);
        AppRun.idle();
        assertEquals("Earn Free PrepCash", AppRun.text(a, R.id.headertextid2));
        assertEquals(View.VISIBLE, a.findViewById(R.id.l1).getVisibility());
        // this account's own PrepCash: 10, of which its one joined friend brought 5
        assertEquals("5", AppRun.text(a, R.id.free_prepcash));
        assertEquals("5", AppRun.text(a, R.id.refered_prepcash));
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).contains("Anatomy Quiz Daily") && AppRun.texts(a).contains("Download"));
        // the third offer is a friend's: it shows who recommends it
        offers.scrollToPosition(2);
        AppRun.idle();
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).contains("Clinical Cases Podcast") && AppRun.texts(a).contains("Rohan Mehta"));

        // "Share with friends" offers the app's store link through the share chooser
        a.findViewById(R.id.share_contact_txt_btn).performClick();
        AppRun.idle();
        // The share click starts a chooser that wraps the send intent in EXTRA_INTENT.
        Intent chooser = AppRun.nextStarted(5000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.obvelia.medicine", share.getStringExtra(Intent.EXTRA_TEXT));

        // the friends this account referred, not another account's
        ReferAndEarn r = (ReferAndEarn) AppRun.start(intent.putExtra("refer", 1));
        AppRun.until(() -> rows(r) == 2, 15000); // a heading row and the friend
        AppRun.idle();
        assertTrue(AppRun.texts(r).toString(), AppRun.texts(r).contains("Meena Pillai") && !AppRun.texts(r).contains("Priya Nair"));
    }
}
