package app.feature.board.dialog;

import app.board.dialog.ProfileViewModel;

/** BoardActivity's name for the board view model, which is ProfileViewModel. */
public class BoardViewModel extends ProfileViewModel {
}
