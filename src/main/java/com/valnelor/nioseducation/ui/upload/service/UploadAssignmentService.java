/*
 * Creates an assignment on the server, then attaches previously uploaded files to it, and reports
 * the outcome through a local broadcast. onHandleWork runs on the JobIntentService worker thread.
 * It makes its two calls one after the other with execute(), because the second call needs the
 * AssignmentId returned by the first. The attachment list comes from the static attachments field,
 * which callers fill before the work runs; this method only reads it. A BROADCAST_UPDATE_FILE
 * intent goes out either way: status 1 on success, status 2 for any caught exception.
 */
package com.valnelor.nioseducation.ui.upload.service;

import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valnelor.nioseducation.R;

import app.assignment.AssignmentApi;
import app.assignment.AssignmentApi2;
import app.assignment.AssignmentRequest;
import app.assignment.StringPair;
import app.model.request.TeacherAnswer;

import app.coupon.ProfilePreferences;
import app.util.ViewUtils;
import okhttp3.ResponseBody;
import retrofit2.Response;
import timber.log.Timber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public final class UploadAssignmentService extends JobIntentService {

    /**
     * Static, so it is shared across every run of the service. Each pair carries a content path
     * (first) and a content type (second), and each becomes one TeacherAnswer. When the list is
     * null or empty, the attachment call is skipped and success is reported after the create call
     * alone.
     */
    public static ArrayList<StringPair> attachments=new ArrayList<StringPair>();
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onHandleWork(Intent intent) {
        // Missing extras fall back to empty strings, so the request fields are never null.
        String fileType = intent.getStringExtra("com.valnelor.nioseducation:EXTRA_FILE_TYPE");

        if (fileType == null) {
            fileType = "";
        }
        String assignmentTitle = intent.getStringExtra("com.valnelor.nioseducation:EXTRA_ASSIGNMENT_TITLE");

        if (assignmentTitle == null) {
            assignmentTitle = "";
        }

        try {
            AssignmentRequest assignment = new AssignmentRequest();
            assignment.title = assignmentTitle;

            // The teacher id is filled from the stored student id. The subject, type, master id
            // and content path are sent as zero or empty.
            assignment.teacherId = ProfilePreferences.getStudentId(getApplicationContext());
            assignment.subjectId = 0;
            assignment.assignmentType = "";
            assignment.contentFileType = fileType;
            assignment.contentMasterId = 0;
            assignment.contentPath = "";
            Response<ResponseBody> res = ((AssignmentApi2) AssignmentApi2.instance.getService()).createAssignment(assignment).execute();
            ResponseBody body = res.body();
            String JSon__Response=(body != null)?body.string():null;
            JSONObject resJSon=new JSONObject(JSon__Response);
            // A failed reply status throws too, so no success is reported for an assignment not made.
            JSONObject createAttributes = resJSon.optJSONObject("attributes");
            if (createAttributes != null && !"success".equalsIgnoreCase(createAttributes.optString("status"))) throw new java.io.IOException("Create call failed: " + createAttributes.optString("status_desc"));
            // optString returns an empty string when AssignmentId is absent. Integer.parseInt
            // below then throws NumberFormatException, which ends in the failure broadcast with
            // the generic err_profile_image message.
            String assignmentId = resJSon.optString("AssignmentId");

            app.model.request.AssignmentRequest editAssignment;

                ArrayList<TeacherAnswer> answers = new ArrayList<TeacherAnswer>();
                // Attach the uploaded files to the newly created assignment
                if (attachments != null && !attachments.isEmpty()) {
                    for (StringPair pair:attachments
                         ) {
                        TeacherAnswer answer = new TeacherAnswer();
                        answer.assignmentId = Integer.parseInt(assignmentId);
                        // A null entry in the list still yields an answer, with null path and
                        // type.
                        answer.contentPath = (pair!=null)?pair.getFirst():null;
                        answer.contentType = (pair!=null)?pair.getSecond():null;
                        answers.add(answer);
                    }

                    // All answers go in one request, so N attachments cost one network call rather
                    // than N.
                    editAssignment = new app.model.request.AssignmentRequest();
                    editAssignment.answers.addAll(answers);
                // A failed HTTP or reply status here throws, so the failure broadcast is sent instead
                // of the success broadcast.
                Response<ResponseBody> TypeRep = ((AssignmentApi) AssignmentApi.service.getService()).createAssignmentCall(editAssignment).execute();
                    if (!TypeRep.isSuccessful()) throw new java.io.IOException("Attachment call failed with status " + TypeRep.code());
                    String JSonResponse=TypeRep.body()!=null?TypeRep.body().string():"";
                    Log.e("EditresponseJSON",JSonResponse);
                    JSONObject attributes = new JSONObject(JSonResponse).optJSONObject("attributes");
                    if (attributes != null && !"success".equalsIgnoreCase(attributes.optString("status"))) throw new java.io.IOException("Attachment call failed: " + attributes.optString("status_desc"));
                }


                // The success broadcast carries fixed file values (empty URL, name imageName, size
                // 0) rather than anything read from either reply.
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
                Intent broadcast = new Intent("com.valnelor.nioseducation:BROADCAST_UPDATE_FILE");
                broadcast.putExtra("com.valnelor.nioseducation:BUNDLE_KEY_STATUS", 1);
                broadcast.putExtra("com.valnelor.nioseducation:BUNDLE_KEY_FILE_URL", "");
                broadcast.putExtra("com.valnelor.nioseducation:BUNDLE_KEY_FILE_NAME", "imageName");
                broadcast.putExtra("com.valnelor.nioseducation:BUNDLE_KEY_FILE_SIZE", "0");
                broadcast.putExtra("com.valnelor.nioseducation:BUNDLE_KEY_MESSAGE", ViewUtils.getString(this, R.string.msg_file_update));
                broadcastManager.sendBroadcast(broadcast);
        } catch (final Exception ex) {
            Timber.e(ex);
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
            Intent broadcast = new Intent("com.valnelor.nioseducation:BROADCAST_UPDATE_FILE");
            broadcast.putExtra("com.valnelor.nioseducation:BUNDLE_KEY_STATUS", 2);
            // Connection refusals and timeouts map to msg_no_internet, an unresolved host maps to
            // err_server_host, and everything else, including JSON and status failures, maps to
            // err_profile_image.
            int messageId = R.string.err_profile_image;
            if (ex instanceof ConnectException || ex instanceof SocketTimeoutException || ex instanceof TimeoutException) {
                messageId = R.string.msg_no_internet;
            } else if (ex instanceof UnknownHostException) {
                messageId = R.string.err_server_host;
            }
            broadcast.putExtra("com.valnelor.nioseducation:BUNDLE_KEY_MESSAGE", ViewUtils.getString(this, messageId));
            broadcastManager.sendBroadcast(broadcast);
        }
    }

    /**
     * Declares callbacks for success (file URL, name, size and message) and for failure (message).
     * This service reports only by broadcast and calls neither.
     */
    public interface UploadListener {
        void onUploadSuccess(String imageUrl, String imageName, String imageSize, String successMessage);

        void onUploadFailure(String errorMessage);
    }
}
