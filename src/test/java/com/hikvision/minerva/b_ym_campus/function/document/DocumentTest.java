/*
 * Drives the learning-file list, draft, detail and publish screens under Robolectric against the
 * test server held by ServerRule, with a login before each test. Each test starts a screen, acts
 * on its views and dialogs, waits on the main looper with Gestures.awaitMain, and then checks both
 * what the UI shows and what the server now stores. The helpers list and drafts open a screen and
 * wait until its rows show exactly the given titles. The helpers status and stored read server
 * state back: status goes through CampusScreens.get, and stored sends a direct POST that carries
 * the saved account token. Results from the system file picker and from the class chooser are
 * injected through Robolectric shadows.
 */
package com.hikvision.minerva.b_ym_campus.function.document;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hikvision.minerva.Gestures;
import com.hikvision.minerva.MediaStoreRows;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_campus.function.CampusScreens;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.function.document.detail.DocumentDetailActivity;
import com.hikvision.minerva.b_ym_campus.function.document.drafts.DocumentDraftActivity;
import com.hikvision.minerva.b_ym_campus.function.document.publish.DocumentPublishActivity;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfoDTO;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static com.hikvision.minerva.b_ym_campus.function.CampusScreens.get;
import static com.hikvision.minerva.b_ym_campus.function.CampusScreens.row;
import static com.hikvision.minerva.b_ym_campus.function.CampusScreens.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DocumentTest {

    /**
     * JUnit builds a new rule for each test method, because each test runs on its own instance of
     * the class.
     */
    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        // Runs before each test, so every screen start and every token read below happens under a
        // logged-in account.
        TestLogin.login();
    }

    /** DocumentActivity as MindPanCardActivity starts it, once its list shows titles. */
    private DocumentActivity list(String... titles) throws Exception {
        // Started the same way the other screens start, through CampusScreens, which returns the
        // running activity.
        DocumentActivity screen = CampusScreens.start(DocumentActivity.class);
        RecyclerView rows = screen.findViewById(R.id.rec_searchnotice_act_list_show);
        // Waits until the title column equals the given titles in the given order, so a partial or
        // reordered list keeps waiting and callers must pass the complete expected list.
        Gestures.awaitMain(() -> rowTexts(rows, R.id.tv_notice_title).equals(Arrays.asList(titles)));
        return screen;
    }

    private DocumentDraftActivity drafts(DocumentActivity screen, String... titles) throws Exception {
        // In this screen a click on tv_cancel is what starts the draft list; follow then picks up
        // the activity it started.
        screen.findViewById(R.id.tv_cancel).performClick();
        DocumentDraftActivity drafts = CampusScreens.follow(screen, DocumentDraftActivity.class);
        RecyclerView rows = drafts.findViewById(R.id.drafts_id_list_rv);
        // The same exact-match wait as in list, applied to the draft rows.
        Gestures.awaitMain(() -> rowTexts(rows, R.id.tv_notice_title).equals(Arrays.asList(titles)));
        return drafts;
    }

    private String status(String fileId) throws Exception {
        // The path is relative; CampusScreens.get supplies the server origin and parses the JSON
        // reply.
        JsonObject answer = get(serverRule, "classbrand/learnfile/" + fileId);
        // A zero code means the file still exists, so its status string is returned; any other
        // code maps to "gone", which the deletion test uses to confirm that drafts were removed.
        return answer.get("code").getAsInt() == 0 ? answer.getAsJsonObject("data").get("status").getAsString() : "gone";
    }

    /** POST getLearnFileList as the app sends it: the first stored row of that status and title. */
    private JsonObject stored(String status, String title) throws Exception {
        // The connection goes straight to the test server's origin, outside the app's own client,
        // so the request must carry its own headers.
        HttpURLConnection http = (HttpURLConnection) new URL(serverRule.server().origin()
                + "/v1/minerva/classbrand/learnfile/actions/getLearnFileList").openConnection();
        // The bearer token is whatever the login left in the account prefs, or empty if there is
        // none, so this only works after logIn has run.
        http.setRequestProperty("Authorization", "bearer " + SharedPrefs.getAccountValue("HTTPS_TOKEN_V1.2.0", ""));
        http.setRequestProperty("Content-Type", "application/json");
        http.setDoOutput(true);
        // Writing the body before any read matters: the output stream must be closed before
        // getInputStream sends the request and opens the reply.
        try (OutputStream out = http.getOutputStream()) {
            // The body asks for page 1 of up to 10 rows, matched by the title text and a single
            // status, e.g. status PUBLISH with title "Decimals".
            out.write(("{\"pageNo\":1,\"pageSize\":10,\"title\":\"" + title + "\",\"statusList\":[\"" + status + "\"]}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject page = new Gson().fromJson(in, JsonObject.class).getAsJsonObject("data");
            // Exactly one match is required, so the title passed in must single out one stored row
            // of that status; otherwise the test fails here rather than picking an arbitrary row.
            assertEquals(1, page.get("total").getAsInt());
            return page.getAsJsonArray("rows").get(0).getAsJsonObject();
        }
    }

    /** Taps a CampusChoiceItemView (its own view_shadow, the last view; its class tags hold one each). */
    @Test
    public void listShowsReleasedAndAwaitingFilesWithTheDraftDot() throws Exception {
        // Two rows are expected, and the rest of the test reads them in this order.
        DocumentActivity screen = list("Reading list for spring", "Fractions worksheet");
        RecyclerView rows = screen.findViewById(R.id.rec_searchnotice_act_list_show);
        // The first row carries the prepublish label and the second the publish label, in row
        // order.
        assertEquals(Arrays.asList(screen.getString(R.string.ym_campus_classphoto_prepublish),
                screen.getString(R.string.ym_campus_classphoto_publish)), rowTexts(rows, R.id.tv_preannouncement));
        // The teacher (林梅) has drafts: the red dot on the draft button
        Gestures.awaitMain(() -> screen.findViewById(R.id.view_red).getVisibility() == View.VISIBLE);
    }

    @Test
    public void detailReleasesAnAwaitingFileAndRecallsAReleasedOne() throws Exception {
        DocumentActivity screen = list("Reading list for spring", "Fractions worksheet");
        RecyclerView rows = screen.findViewById(R.id.rec_searchnotice_act_list_show);
        // Taps the row by its title text, not by its position, so the tap does not depend on row
        // order.
        row(rows, R.id.tv_notice_title, "Reading list for spring").performClick();
        DocumentDetailActivity detail = CampusScreens.follow(screen, DocumentDetailActivity.class);
        TextView title = detail.findViewById(R.id.tv_detail_title);
        Gestures.awaitMain(() -> "Reading list for spring".contentEquals(title.getText()));
        // Subject, author, date and file name are compared as one list, so a single mismatch
        // prints every field.
        assertEquals(Arrays.asList("英语", "孙丽", "2026-12-06", "reading.pdf"), Arrays.asList(
                ((TextView) detail.findViewById(R.id.tv_subject_name)).getText().toString(),
                ((TextView) detail.findViewById(R.id.tv_name)).getText().toString(),
                ((TextView) detail.findViewById(R.id.tv_time)).getText().toString(),
                ((TextView) detail.findViewById(R.id.tv_pdf_name)).getText().toString()));
        // The publish-object row must be visible for this awaiting file before the release is
        // attempted.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_publish_object).getVisibility());
        // The release starts from a text item in the title bar and needs a confirmation; finishing
        // the detail screen is the sign that the call has returned.
        CampusScreens.clickText(detail.findViewById(R.id.title_bar), "发布");
        CampusScreens.confirm();
        Gestures.awaitMain(detail::isFinishing);
        // lf-3 is the server id behind the row just tapped.
        assertEquals("PUBLISH", status("lf-3"));

        // The list screen is still live behind the finished detail, so its row can be tapped again
        // without restarting it.
        row(rows, R.id.tv_notice_title, "Fractions worksheet").performClick();
        DocumentDetailActivity released = CampusScreens.follow(screen, DocumentDetailActivity.class);
        TextView recall = released.findViewById(R.id.tv_edit);
        // Waits until tv_edit shows the recall label, which happens only once the released file's
        // detail has loaded.
        Gestures.awaitMain(() -> "撤回".contentEquals(recall.getText()));
        recall.performClick();
        CampusScreens.confirm();
        Gestures.awaitMain(released::isFinishing);
        // Recalling returns lf-1 to NOPUBLISH on the server.
        assertEquals("NOPUBLISH", status("lf-1"));
    }

    @Test
    public void draftsSelectAllAndDeleteThem() throws Exception {
        DocumentDraftActivity drafts = drafts(list("Reading list for spring", "Fractions worksheet"),
                "Times tables video draft", "Spelling list draft");
        // Enters edit mode, selects every draft, then deletes them; the confirm dialog must be
        // accepted before anything is sent.
        drafts.findViewById(R.id.drafts_id_edit_iv).performClick();
        drafts.findViewById(R.id.drafts_id_edit_all_check_tv).performClick();
        drafts.findViewById(R.id.drafts_id_edit_delete_tv).performClick();
        CampusScreens.confirm();
        // The empty view showing means the list has reloaded with no rows.
        Gestures.awaitMain(() -> drafts.findViewById(R.id.cl_empty).getVisibility() == View.VISIBLE);
        // Both former draft rows now answer with a non-zero code, which status reports as "gone".
        assertEquals("gone", status("lf-2"));
        assertEquals("gone", status("lf-4"));
    }

    @Test
    public void publishAPdfToAChosenClass() throws Exception {
        DocumentActivity screen = list("Reading list for spring", "Fractions worksheet");
        // The add button opens the publish screen, which follow captures.
        screen.findViewById(R.id.fab_add).performClick();
        DocumentPublishActivity publish = CampusScreens.follow(screen, DocumentPublishActivity.class);
        View targets = publish.findViewById(R.id.choice_object);
        // the school's classes arrive preselected as "all"
        Gestures.awaitMain(() -> ((ViewGroup) targets.findViewById(R.id.ll_horizontal)).getChildCount() > 0);
        ((EditText) publish.findViewById(R.id.edit_title).findViewById(R.id.et_reason)).setText("Decimals practice");

        // the subject wheel: the first subject
        CampusScreens.tap(publish.findViewById(R.id.choice_slide));
        // Checks that the latest dialog is showing and holds second_time_interval, so the wait
        // ignores any earlier dialog and stops only on the subject picker.
        Gestures.awaitMain(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.second_time_interval) != null);
        Dialog subjects = ShadowDialog.getLatestDialog();
        // Submitting without scrolling accepts the wheel's first entry.
        subjects.findViewById(com.hikvision.minerva.picker.R.id.btnSubmit).performClick();
        assertEquals("数学", ((TextView) publish.findViewById(R.id.choice_slide).findViewById(R.id.tv_tip)).getText().toString());

        // the system picker answers with a PDF file
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // The permissions granted just before this tap let it start the picker directly, so the
        // next started activity is the picker.
        publish.findViewById(R.id.rl_pdf).performClick();
        // The picker intent is captured so that the result below can be matched to its request.
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals("application/pdf", picker.getType());
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "decimals.pdf");
        // Writes a minimal PDF header and end marker into the cache directory, which is enough
        // content for the upload.
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        // Answers the picker with a file Uri to that file.
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        Gestures.awaitMain(() -> "decimals.pdf".contentEquals(((TextView) publish.findViewById(R.id.tv_pdf_title)).getText()));

        // the class chooser answers with one class
        CampusScreens.tap(targets);
        // Tapping the class row starts the chooser for a result; its module extra must be
        // learnFile.
        Intent chooser = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals("learnFile", chooser.getStringExtra("_classrel_module"));
        ClassInfoDTO chosen = new ClassInfoDTO();
        chosen.setClassId("cls-2a");
        chosen.setClassName("3班");
        ArrayList<ClassInfoDTO> classes = new ArrayList<>();
        classes.add(chosen);
        // Delivers result code 4113 with a one-element list under _publish_obj_result_data; the
        // classList size of 1 asserted below shows that this choice replaces the preselected
        // classes.
        shadowOf(publish).receiveResult(chooser, 4113, new Intent().putExtra("_publish_obj_result_data", classes));

        // The first confirm accepts the publish; the second accepts uploading over mobile data.
        publish.findViewById(R.id.ym_campus_textview).performClick();
        CampusScreens.confirm();
        CampusScreens.confirm(); // not on Wi-Fi: upload over mobile data
        Gestures.awaitMain(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // Reads the new file back through the same list query the app uses, matched by part of its
        // title.
        JsonObject file = stored("PUBLISH", "Decimals");
        assertEquals("Decimals practice", file.get("title").getAsString());
        assertEquals("数学", file.get("subjectName").getAsString());
        assertEquals("decimals.pdf", file.get("fileName").getAsString());
        assertEquals("3班", file.getAsJsonArray("classList").get(0).getAsJsonObject().get("className").getAsString());
        assertEquals(1, file.getAsJsonArray("classList").size());
        String url = file.get("fileUrl").getAsString();
        // The uploaded file must sit under the test server's /oss/ path and keep its .pdf ending;
        // the URL is the failure message.
        assertTrue(url, url.startsWith(serverRule.server().origin() + "/oss/") && url.endsWith(".pdf"));
    }

    @Test
    public void aPdfFromAnotherAppsFolderIsCopiedIntoTheCache() throws Exception {
        DocumentActivity screen = list("Reading list for spring", "Fractions worksheet");
        screen.findViewById(R.id.fab_add).performClick();
        DocumentPublishActivity publish = CampusScreens.follow(screen, DocumentPublishActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        publish.findViewById(R.id.rl_pdf).performClick();
        // The picker request is captured before the provider is set up, so the result below
        // answers this request.
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        // a documents app names the picked file with its folder
        Uri picked = Uri.parse("content://com.example.documents/document/7");
        // Registers MediaStoreRows as the provider for the Uri's authority, so a query on it
        // returns the inserted row with its display name.
        ShadowContentResolver.registerProviderInternal(picked.getAuthority(), new MediaStoreRows());
        ContentValues row = new ContentValues();
        row.put(OpenableColumns.DISPLAY_NAME, "Reports/decimals.pdf");
        // The display name carries a folder prefix, e.g. "Reports/decimals.pdf".
        publish.getContentResolver().insert(picked, row);
        // The file content is registered separately, because opening the stream does not go
        // through the provider.
        shadowOf(publish.getContentResolver()).registerInputStream(picked,
                new ByteArrayInputStream("%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII)));
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        // Both the shown title and the cached copy drop the folder prefix: "Reports/decimals.pdf"
        // becomes "decimals.pdf".
        Gestures.awaitMain(() -> "decimals.pdf".contentEquals(((TextView) publish.findViewById(R.id.tv_pdf_title)).getText()));
        assertTrue(new File(publish.getCacheDir(), "decimals.pdf").exists());
    }

    @Test
    public void editADraftAndSaveItAsADraftAgain() throws Exception {
        DocumentDraftActivity drafts = drafts(list("Reading list for spring", "Fractions worksheet"),
                "Times tables video draft", "Spelling list draft");
        RecyclerView rows = drafts.findViewById(R.id.drafts_id_list_rv);
        // Tapping a draft opens it in the publish screen, prefilled once its data loads.
        row(rows, R.id.tv_notice_title, "Spelling list draft").performClick();
        DocumentPublishActivity edit = CampusScreens.follow(drafts, DocumentPublishActivity.class);
        EditText title = edit.findViewById(R.id.edit_title).findViewById(R.id.et_reason);
        // The title field is only filled after loading, so the test waits for it before checking
        // the file name and typing.
        Gestures.awaitMain(() -> "Spelling list draft".contentEquals(title.getText()));
        assertEquals("spelling.pdf", ((TextView) edit.findViewById(R.id.tv_pdf_title)).getText().toString());
        title.setText("Spelling list, week 2");
        // Saving as a draft starts from a text item in this screen's own title bar.
        CampusScreens.clickText(edit.findViewById(R.id.tb_campus_new_notice_act_title), edit.getString(R.string.ym_campus_string_save_draft));
        Gestures.awaitMain(edit::isFinishing);
        assertEquals("已保存至草稿箱", ShadowToast.getTextOfLatestToast());
        // lf-2 is the server id of the draft just edited; it keeps NOPUBLISH after the new title
        // is saved.
        JsonObject stored = get(serverRule, "classbrand/learnfile/lf-2").getAsJsonObject("data");
        assertEquals("Spelling list, week 2", stored.get("title").getAsString());
        assertEquals("NOPUBLISH", stored.get("status").getAsString());
    }

    @Test
    public void publishingWithoutATitleIsRefused() throws Exception {
        // Started directly with no title typed, so the title check is the first to fail.
        DocumentPublishActivity publish = CampusScreens.start(DocumentPublishActivity.class);
        // The dialog count is taken before the click, so dialogs shown earlier in the run do not
        // affect the comparison.
        int dialogs = ShadowDialog.getShownDialogs().size();
        publish.findViewById(R.id.ym_campus_textview).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        // no confirmation opens
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aFileWithoutATypeOpensAsAPdf() throws Exception {
        // lf-2 saved again without a file type, which the lists show as a PDF
        HttpURLConnection http = (HttpURLConnection) new URL(serverRule.server().origin()
                + "/v1/minerva/classbrand/learnfile/actions/addToSave").openConnection();
        // The same token and JSON headers as in stored, sent this time to addToSave with only
        // fileId and title.
        http.setRequestProperty("Authorization", "bearer " + SharedPrefs.getAccountValue("HTTPS_TOKEN_V1.2.0", ""));
        http.setRequestProperty("Content-Type", "application/json");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write("{\"fileId\":\"lf-2\",\"title\":\"Spelling list draft\"}".getBytes(StandardCharsets.UTF_8));
        }
        // Asserting the 200 reply also forces the request to complete before the detail screen
        // loads lf-2.
        assertEquals(200, http.getResponseCode());
        // Built directly with the publicityId extra; setup takes the activity through create,
        // start and resume.
        DocumentDetailActivity detail = Robolectric.buildActivity(DocumentDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DocumentDetailActivity.class).putExtra("publicityId", "lf-2")).setup().get();
        TextView pdf = detail.findViewById(R.id.tv_pdf_name);
        // Waits for the fallback file name that ends in .pdf.
        Gestures.awaitMain(() -> "未知.pdf".contentEquals(pdf.getText()));
    }
}
