/* Stand-in for the platform (kd.bos): a field control, holding whether it must be filled. */
package kd.bos.form.field;

public class FieldEdit {

    private boolean mustInput;

    public boolean isMustInput() {
        return mustInput;
    }

    public void setMustInput(Boolean mustInput) {
        this.mustInput = Boolean.TRUE.equals(mustInput);
    }
}
