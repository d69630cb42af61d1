package app.model;

/**
 * Body of the group-assignment mapping request. The app only passes it through (decoded by
 * AssignGroupStatusWorker from its input), so it declares no fields of its own.
 */
public class GroupAssignmentRequest {
}
