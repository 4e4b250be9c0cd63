/*
 * Callbacks for smooth and white value changes and for edit start and completion.
 */
package com.zaldezo.photo.filters.Interface;

public interface SmoothImageFragmentListener {
    void onSmoothChanged(float smooth);
    void onWhiteChanged(float white);
    void onEditStarted();
    void OnEditCompleted();
}
