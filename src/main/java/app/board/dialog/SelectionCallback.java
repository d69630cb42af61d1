/*
 * Callback that receives a single ClassResponse.ClassEntry result through onResult.
 */
package app.board.dialog;

import app.registration.ClassResponse;

public interface SelectionCallback {
   void onResult(ClassResponse.ClassEntry result);
}
