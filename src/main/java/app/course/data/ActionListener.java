package app.course.data;

/**
 * Implemented by the activities that host the course content fragments; onAction is called when a
 * content's tracking work has succeeded.
 */
public interface ActionListener {
    void onAction();
}
