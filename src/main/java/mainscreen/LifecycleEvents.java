package mainscreen;

/**
 * The screen's pause and resume, told to its MainViewModel.
 */
public enum LifecycleEvents {
    PauseEvent,
    ResumeEvent
}
