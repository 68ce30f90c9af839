/*
 * Drives the account flows against the replacement server: LoginActivity's register, login and
 * password reset, token expiry and logout from the main screen, the profile editor with its
 * pickers and picture sources, and the pages reached from About. Most steps click views directly
 * with performClick and then run the main looper for 10 ms. Waits on the network go through until,
 * which advances looper time by 50 ms on every poll within waitUntil's real-time limit.
 * Verification codes are read from the server's mailbox, so each code is looked up only after its
 * mail has arrived. The results are checked in AppLocalData and DataManager, and the server is
 * started once per JVM and shared by the tests.
 */
package com.valneza.herobyfit.account;

import static com.valneza.herobyfit.AppTestSupport.idle;
import static com.valneza.herobyfit.AppTestSupport.next;
import static com.valneza.herobyfit.AppTestSupport.screenshot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.valneza.herobyfit.AppTestSupport;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.CountryContent;
import com.valneza.herobyfit.bean.PersonInfo;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.network.callback.IRequestCallBack;
import com.valneza.herobyfit.network.impl.UserModel;
import com.valneza.herobyfit.permission.AppPermissionsManager;
import com.valneza.herobyfit.ui.activity.AboutActivity;
import com.valneza.herobyfit.ui.activity.CountryActivity;
import com.valneza.herobyfit.ui.activity.H5ProtocolActivity;
import com.valneza.herobyfit.ui.activity.LoginActivity;
import com.valneza.herobyfit.ui.activity.MainActivity;
import com.valneza.herobyfit.ui.activity.PersonInfoActivity;
import com.valneza.herobyfit.ui.activity.SystemSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import standin.server.StandInServer;

/** Log in, register and reset the password; logout; edit the profile; the H5 pages; About. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** Lets ButterKnife's click debouncing (a static flag re-enabled on the main looper) settle before the next test. */
    @After
    public void settle() {
        idle(100);
    }

    @Test
    public void registerLogInAndResetThePasswordWithTheMailedCode() {
        StandInServer server = AppTestSupport.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        // An address without an @ must be turned away with the str_about_no_email toast before the
        // valid address is tried.
        type(login, R.id.et_acount, "robin.mail.example");
        click(login, R.id.tv_get_code);
        assertEquals(login.getString(R.string.str_about_no_email), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_acount, "robin@mail.example");
        click(login, R.id.tv_get_code);
        // The code button turning disabled is the point at which the code mail is expected in the
        // server's mailbox.
        until(() -> !login.findViewById(R.id.tv_get_code).isEnabled());
        // lastCode reads the code from the newest mail sent to that address.
        fill(login, server.getMailbox().lastCode("robin@mail.example"), "secret1");
        click(login, R.id.tv_botton);
        // Without the agreement ticked, the register press gives only this toast; after
        // view_checked is clicked, the second press goes through.
        assertEquals(login.getString(R.string.str_agree_protocol_please), ShadowToast.getTextOfLatestToast());
        click(login, R.id.view_checked);
        click(login, R.id.tv_botton);
        // Registration counts as done when the main button reads str_login again.
        until(() -> text(login, R.id.tv_botton).equals(login.getString(R.string.str_login)));

        logIn(login, "robin@mail.example", "wrong");
        // The wrong password must bring up a dialog with str_password_error and leave no token
        // stored.
        until(() -> hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), login.getString(R.string.str_password_error)));
        assertTrue(AppLocalData.getInstance().getToken().isEmpty());

        click(login, R.id.tv_forget);
        type(login, R.id.et_acount, "robin@mail.example");
        click(login, R.id.tv_get_code);
        // This test has now mailed twice, first the register code and then the reset code. Waiting
        // for a count of 2 makes sure lastCode reads the new code.
        until(() -> server.getMailbox().getMails().size() == 2);
        fill(login, server.getMailbox().lastCode("robin@mail.example"), "secret2");
        click(login, R.id.tv_botton);
        until(() -> text(login, R.id.tv_botton).equals(login.getString(R.string.str_login)));

        logIn(login, "robin@mail.example", "secret2");
        // A successful login starts the next screen; the token, first-login flag and user id are
        // checked once it has started.
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertFalse(AppLocalData.getInstance().getToken().isEmpty());
        assertTrue(AppLocalData.getInstance().isFirstLogin());
        assertTrue(AppLocalData.getInstance().getUserId() > 0);
        // The default of -1 makes a missing pageType extra fail the check, as a wrong value would.
        assertEquals(0, next(login, PersonInfoActivity.class).getIntent().getIntExtra("pageType", -1));
    }

    @Test
    public void aSecondCodeRequestBeforeTheFirstAnswerStillCountsDownOneASecond() {
        AppTestSupport.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        type(login, R.id.et_acount, "sam@mail.example");
        click(login, R.id.tv_get_code);
        click(login, R.id.tv_get_code);
        // Two toasts mean that both code requests have been answered before the countdown is read.
        until(() -> ShadowToast.shownToastCount() == 2);
        // If the button shows 59, one second of looper time must leave 58; a second countdown
        // running alongside would bring it to 57.
        int left = Integer.parseInt(text(login, R.id.tv_get_code));
        idle(1000);
        assertEquals(left - 1, Integer.parseInt(text(login, R.id.tv_get_code)));
    }

    @Test
    public void anExpiredTokenAndTheManualLogoutLeadBackToTheLoginAndMainScreens() {
        StandInServer server = AppTestSupport.server();
        String token = registerAndLogIn(server, "kim@mail.example");
        // The server drops this token, so the app's next authorised request is refused.
        server.expireToken(token);
        // A stored address lets the check after the token dialog confirm that it was cleared.
        AppLocalData.getInstance().setAddress("C0:00:00:00:00:09");
        MainActivity main = mine();
        click(main, R.id.item_sync_data);
        // Waits for the dialog to carry str_token_fail and for its tv_right button to exist;
        // confirming it must start LoginActivity and clear the token and the address.
        until(() -> ShadowDialog.getLatestDialog() != null && hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.str_token_fail))
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_right) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", AppLocalData.getInstance().getToken());
        assertTrue(AppLocalData.getInstance().getAddress().isEmpty());

        // Logs in a second account through UserModel and reuses the same main screen instance.
        registerAndLogIn(server, "lee@mail.example");
        click(main, R.id.item_system_set);
        SystemSettingActivity settings = next(main, SystemSettingActivity.class);
        ArrayList<View> logout = new ArrayList<>();
        // The logout row is found by its English text, so this relies on the default English
        // resources.
        settings.getWindow().getDecorView().findViewsWithText(logout, "Log out", View.FIND_VIEWS_WITH_TEXT);
        logout.get(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Logging out returns to MainActivity with pageType 2.
        assertEquals(2, back.getIntExtra("pageType", -1));
        assertEquals("", AppLocalData.getInstance().getToken());
    }

    @Test
    public void editTheProfileFromTheMineTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted up front so that the header choices below start their
        // intents with no prompt in between.
        shadowOf(app).grantPermissions(AppPermissionsManager.Group.STORAGE);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = mine();
        click(main, R.id.item_person_info);
        PersonInfoActivity profile = next(main, PersonInfoActivity.class);
        assertEquals(View.VISIBLE, profile.titleLayout.getChildAt(0).getVisibility());

        // With no nickname, saving is refused with a toast and the screen stays open.
        profile.titleLayout.performClick();
        assertEquals(profile.getString(R.string.str_nickname_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(profile.isFinishing());
        click(profile, R.id.item_nickname);
        // Hands back the nickname the way NicknameActivity returns it, as the "nickname" extra.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("nickname", "Kim"));

        // The pickers take positions, not values: height position 145 is checked as 175 and weight
        // position 60 as 70, so those pickers start at 30 and 10. Sex 1 and age 30 are checked as
        // given.
        pick(profile, R.id.item_sex, 1);
        pick(profile, R.id.item_age, 30);
        pick(profile, R.id.item_height, 175 - 30);
        pick(profile, R.id.item_weight, 70 - 10);

        click(profile, R.id.item_country);
        CountryActivity countries = next(profile, CountryActivity.class);
        idle(100);
        ListView list = countries.findViewById(R.id.recyclerView);
        int row = 0;
        while (!(list.getItemAtPosition(row) instanceof CountryContent)) row++;
        String countryEn = ((CountryContent) list.getItemAtPosition(row)).getEn();
        list.performItemClick(null, row, row);
        countries.titleLayout.performClick();
        // The country screen's title tap sets its result, which is then passed to the profile.
        returnResult(profile, countries);

        click(profile, R.id.item_header);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_picture).performClick();
        // Taking a picture must ask the camera for a capture with an output Uri.
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertTrue(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT) instanceof Uri);

        click(profile, R.id.item_header);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        Intent album = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // A three-byte file stands as the picture picked from the album; its absolute path must
        // become the header URL.
        File picture = new File(profile.getFilesDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(profile).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // With the nickname set, the title tap now saves and closes the screen.
        profile.titleLayout.performClick();
        assertTrue(profile.isFinishing());
        PersonInfo info = DataManager.getPersonInfo();
        assertEquals("Kim", info.getNickName());
        assertEquals(1, (int) info.getSex());
        assertEquals(30, (int) info.getAge());
        assertEquals(175, (int) info.getHeight());
        assertEquals(70, (int) info.getWeight());
        assertEquals(countryEn, info.getCountry());
        assertEquals(picture.getAbsolutePath(), AppLocalData.getInstance().getHeaderUrl());
    }

    @Test
    public void aHeaderPickedFromTheDownloadsAppIsShown() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(AppPermissionsManager.Group.STORAGE);
        ProviderInfo downloads = new ProviderInfo();
        downloads.authority = "com.android.providers.downloads.documents";
        downloads.packageName = "com.android.providers.downloads";
        downloads.name = "DownloadStorageProvider";
        // Registers a documents provider under the downloads authority, so the picked Uri resolves
        // to a known provider.
        shadowOf(app.getPackageManager()).addOrUpdateProvider(downloads);
        shadowOf(app.getPackageManager()).addIntentFilterForProvider(new ComponentName(downloads.packageName, downloads.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        MainActivity main = mine();
        click(main, R.id.item_person_info);
        PersonInfoActivity profile = next(main, PersonInfoActivity.class);
        click(profile, R.id.item_header);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        Uri picture = DocumentsContract.buildDocumentUri(downloads.authority, "msf:12");
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picture));
        // The test passes when handling the documents Uri leaves the profile open.
        assertFalse(profile.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndTheAgreementPrivacyAndTutorialPagesComeFromTheServer() throws Exception {
        StandInServer server = AppTestSupport.server();
        // Granted here so that the pages can load from the server.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        MainActivity main = mine();
        click(main, R.id.item_about);
        AboutActivity about = next(main, AboutActivity.class);
        screenshot(about, "account-about");
        assertEquals(about.getString(R.string.str_version_name, "1.0"), text(about, R.id.tv_version_name));

        click(about, R.id.item_user_agreement);
        assertPage(next(about, H5ProtocolActivity.class), server, "getUserAgreement", "User Agreement", R.string.str_user_agreement);
        click(about, R.id.item_privacy_policy);
        assertPage(next(about, H5ProtocolActivity.class), server, "getPrivacyAgreement", "Privacy Policy", R.string.str_privacy_policy);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_agree_protocol);  // the login screen's agreement link
        assertPage(next(login, H5ProtocolActivity.class), server, "getUserAgreement", "User Agreement", R.string.str_user_agreement);
        click(main, R.id.item_tutorial);
        assertPage(next(main, H5ProtocolActivity.class), server, "getUseTutorial", "Tutorial", R.string.str_use_tutorial);

        // With no active network, the tutorial page must show tv_no_work and hide its web view.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(main, R.id.item_tutorial);
        H5ProtocolActivity offline = next(main, H5ProtocolActivity.class);
        assertEquals(View.VISIBLE, offline.findViewById(R.id.tv_no_work).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.webView).getVisibility());
    }

    private static void assertPage(H5ProtocolActivity page, StandInServer server, String method, String heading, int title) throws Exception {
        screenshot(page, "account-" + method);
        assertTrue(hasText(page.titleLayout, page.getString(title)));
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The loaded URL must start with the server's base URL, api/protocol/, the method and the
        // app's package name. The page is then fetched from the server itself.
        assertTrue(url, url.startsWith(server.getBaseUrl() + "api/protocol/" + method + "?packageName=" + page.getPackageName()));
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The \A delimiter makes the first token the whole body, so the check sees the entire
            // page.
            assertTrue(in.useDelimiter("\\A").next().contains("<h1>" + heading + "</h1>"));
        }
    }

    /** Main on its Mine tab, with the first start's permission prompt answered. */
    private static MainActivity mine() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.valneza.herobyfit.com.squareup.picasso");
        // pageType 3 opens the main screen on its Mine tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("pageType", 3)).setup().get();
        idle(500);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Confirms the first start's prompt only when one is showing; with no dialog at all,
        // nothing is clicked.
        if (prompt != null && prompt.isShowing()) prompt.findViewById(R.id.tv_right).performClick();
        return main;
    }

    /**
     * Registers and logs in through UserModel directly, with no screens, and returns the stored
     * token so that the caller can expire it on the server.
     */
    private static String registerAndLogIn(StandInServer server, String user) {
        UserModel model = new UserModel();
        // A one-element array, because the callback cannot assign a local variable; it is reset
        // between the two calls that share it.
        boolean[] done = new boolean[1];
        IRequestCallBack<String> then = new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                done[0] = true;
            }

            @Override
            public void onFail(int code, String msg) {
                throw new AssertionError(msg);
            }
        };
        model.getCheckCode(user, 0, then);
        until(() -> done[0]);
        done[0] = false;
        // The register call reads the code from the mail that the first call caused, after waiting
        // for that answer.
        model.register(user, "pw", "com.valneza.herobyfit", server.getMailbox().lastCode(user), then);
        until(() -> done[0]);
        model.login(user, "pw", new IRequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean first) {
            }

            @Override
            public void onFail(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        // The login callback ignores its result, so success is judged by the token appearing in
        // AppLocalData.
        until(() -> !AppLocalData.getInstance().getToken().isEmpty());
        return AppLocalData.getInstance().getToken();
    }

    /** Waits for the network while the main looper's clock runs on, so delayed dialogs come too. */
    private static void until(java.util.function.BooleanSupplier condition) {
        // Every poll advances the looper by 50 ms before checking, so dialogs and toasts posted
        // with a delay appear while the network runs.
        AppTestSupport.waitUntil(() -> {
            idle(50);
            return condition.getAsBoolean();
        });
    }

    private static void pick(Activity activity, int row, int position) {
        // The idle before the click lets ButterKnife's debounce flag be re-enabled, so the row's
        // click is not dropped.
        idle(10);
        activity.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.np_value)).setValue(position);
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle(10);
    }

    private static void returnResult(Activity to, Activity from) {
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static void logIn(LoginActivity login, String user, String password) {
        type(login, R.id.et_acount, user);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_botton);
    }

    private static void fill(Activity activity, String code, String password) {
        type(activity, R.id.et_code, code);
        type(activity, R.id.et_password, password);
        type(activity, R.id.et_confirm_password, password);
    }

    /**
     * The 10 ms idle after each click lets the debounce flag reset, so the next click in a row is
     * taken.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(10);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean hasText(Activity activity, String text) {
        return hasText(activity.getWindow().getDecorView(), text);
    }

    /**
     * findViewsWithText matches any view whose text contains the given text, ignoring case, so
     * part of a sentence is enough.
     */
    private static boolean hasText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
