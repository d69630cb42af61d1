/*
 * View side of the login screen: adds home navigation with student details and display of an
 * institute-code response to the base MvpView.
 */
package app.login.api;

import app.ui.mvp.MvpView;

public interface LoginView extends MvpView<LoginContract> {
    void navigateToHome(StudentDetails studentDetails);

    void showInstituteCode(InstituteCodeResponse response);
}
