// Stand-in for androidx.activity.result.ActivityResultLauncher (androidx.activity 1.2+): the
// build has androidx.activity 1.1.0, and the PictureSelector library names this type in one
// overload of PictureSelectionModel.forResult, which javac must see to pick the other overloads.
// The app itself never makes or uses one.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
}
