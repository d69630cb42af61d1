/*
 * Contract for a repository that reports results through PublishSubject streams of Resource values
 * rather than return values. Each fetch or send method takes a CompositeDisposable for its
 * subscription, and each getter returns the subject a caller subscribes to for one kind of result.
 */
package app.group.student;

import app.exam.attributes.AttributesResponse;
import app.exam.response.ResponseData;
import app.resource.Resource;
import app.student.data.StudentInfo;
import app.student.model.Response;
import app.ui.allchild.data.ChildInfo;
import java.util.List;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Pair;
import okhttp3.ResponseBody;

public interface InstitutionRepository {
    void fetchChild(String userID, CompositeDisposable compositeDisposable);

    void fetchDeactivationStatus(String institutionId, CompositeDisposable compositeDisposable);

    void fetchInstitute(String instituteId, CompositeDisposable compositeDisposable);

    void fetchInstitutionDetails(String institutionId, CompositeDisposable compositeDisposable);

    /**
     * A PublishSubject only delivers events emitted after subscription, so callers should
     * subscribe before starting the matching fetch.
     */
    PublishSubject<Resource<ChildInfo>> getChild();

    PublishSubject<Resource<AttributesResponse>> getDeactivation();

    PublishSubject<Resource<List<StudentInfo>>> getGroups();

    PublishSubject<Resource<ResponseData>> getInstitute();

    PublishSubject<Resource<Response>> getInstitutionDetails();

    PublishSubject<Resource<ResponseBody>> getPrimary();

    PublishSubject<Resource<Pair<List<String>, List<Object>>>> getSelectionData();

    PublishSubject<Resource<ResponseBody>> getSecondary();

    void sendGroupJson(String groupId, com.google.gson.JsonArray jsonArray, CompositeDisposable compositeDisposable);
}
