/**
 * Single-method contract that hands implementers a Form and a Student.
 */
public interface MutableVGE {
    public abstract void setMutableAttribute(Form form, Student student);
}
