package app.task;

/** A registration or token request failed in a way that a later attempt may not. */
public class RetryableException extends Exception {
}
