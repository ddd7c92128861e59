/*
 * Runnable bound to a share dialog and a document list; whichever action code it holds, running it
 * reads the list's size and checks the dialog for null, so a null list or dialog throws
 * NullPointerException and nothing else happens.
 */
package app.document.view;

import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog;

import java.util.List;
import java.util.Objects;

public final class DocumentShareTask implements Runnable {
    public final int action;
    public final DocumentShareDialog dialog;
    public final List documents;

    public DocumentShareTask(DocumentShareDialog documentShareDialog, int i, List list, int action) {
        this.action = action;
        this.dialog = documentShareDialog;
        this.documents = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        DocumentShareDialog documentShareDialog = this.dialog;
        List documentList = this.documents;
        // Both branches perform the same two checks.
        switch (i) {
            case 0:
                documentList.size();
                Objects.requireNonNull(documentShareDialog);
                return;
            default:
                documentList.size();
                Objects.requireNonNull(documentShareDialog);
                return;
        }
    }
}
