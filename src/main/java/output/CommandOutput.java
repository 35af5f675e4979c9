package output;

import android.os.Handler;
import android.os.Message;

import java.io.OutputStream;

/**
 * The sending side of a peripheral connection: commands are queued as messages on the output
 * thread's handler, where the protocol's handleOutbound writes them to the output stream one at a
 * time. The message "what" is the command number; data travels as the message object.
 */
public final class CommandOutput {
  public final OutputStream outputStream;
  public final Handler handler;

  public CommandOutput(OutputStream outputStream, Handler handler) {
    this.outputStream = outputStream;
    this.handler = handler;
  }

  public boolean sendCommand(int command) {
    return handler.sendEmptyMessage(command);
  }

  public boolean sendData(int command, Object data) {
    return handler.sendMessage(handler.obtainMessage(command, data));
  }

  /**
   * Queues a command with its arguments, which the protocol reads as an Object[].
   */
  public boolean plugin(int command, Object... args) {
    return sendData(command, args);
  }

  /**
   * Drops the queued, not yet sent, messages for a command.
   */
  public void removeMessages(int command) {
    handler.removeMessages(command);
  }
}
