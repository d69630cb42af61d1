/*
 * Declares how a profile is saved and a stream that reports each save's progress and outcome as
 * resources.
 */
package app.dashboard.data;

import app.coupon.User;
import app.resource.Resource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

public interface ProfileUpdater {
     void updateUser(User user1, CompositeDisposable disposable);

     PublishSubject<Resource<User>> getUpdates();
}
