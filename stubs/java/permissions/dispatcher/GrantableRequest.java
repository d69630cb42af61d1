// Stand-in for PermissionsDispatcher (org.permissionsdispatcher:permissionsdispatcher), not served here: a request that
// runs once its permissions are granted.
package permissions.dispatcher;

public interface GrantableRequest {
    void grant();
}
