/*
 * Callback that receives a single BoardResponse.BoardEntry result through onResult.
 */
package app.board.dialog;

import app.registration.BoardResponse;

public interface SelectionListener {
   void onResult(BoardResponse.BoardEntry result);
}
