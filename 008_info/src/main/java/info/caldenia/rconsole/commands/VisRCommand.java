/*
 * Base type for named console commands whose result of type T goes to a CommandCallBack; the
 * shorter executeCMD overloads fill in missing writers with ConsoleWriter.DummyWriter and delegate
 * to the four-argument form.
 */
package info.caldenia.rconsole.commands;

import info.caldenia.rconsole.generalConsole.ConsoleWriter;

public abstract class VisRCommand<T> {

  public abstract String getCMD_name();

  public abstract void executeCMD(String[] args, CommandCallBack<T> callback,
      ConsoleWriter output, ConsoleWriter errMsg);

  public void executeCMD(String[] args, CommandCallBack<T> callback, ConsoleWriter output) {
    executeCMD( args, callback, output, ConsoleWriter.DummyWriter );
  }

  public void executeCMD(String[] args, CommandCallBack<T> callback) {
    executeCMD( args, callback, ConsoleWriter.DummyWriter, ConsoleWriter.DummyWriter );
  }



}
