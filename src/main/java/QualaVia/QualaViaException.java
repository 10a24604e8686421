/*
 * Checked exception carrying only a message, thrown by enrollment and recovery.
 */
package QualaVia;

public class QualaViaException extends Exception {
    public QualaViaException(){}

    public QualaViaException(String message){
        super(message);
    }
}
