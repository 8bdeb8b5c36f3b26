package info.caldenia.rconsole.commands;

/**
 * Callback handed to a {@link VisRCommand}: the command sets {@link #returnString} (shown in the
 * console) and {@link #returnObject} (its result) and then calls {@link #done()} or {@link #failed()}.
 */
public abstract class CommandCallBack<T> {

  public String returnString;

  public T returnObject;

  public abstract void done();

  public abstract void failed();
}
