/*
 * Lists the contacts-read permission in the String array form that permission requests take.
 */
package ui.contacts.select;

public final class ContactPermissions {
    public static final String[] readContactsPermissions;

    static {
        readContactsPermissions = new String[]{"android.permission.READ_CONTACTS"};
    }
}
