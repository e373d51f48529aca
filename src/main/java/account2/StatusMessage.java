/*
 * Mutable pair of a numeric status code and its message.
 */
package account2;

public class StatusMessage {
    public int code;
    public String message;
    public StatusMessage(int code,String message){
        this.code =code;
        this.message =message;
    }
}
