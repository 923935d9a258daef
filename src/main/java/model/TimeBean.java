package model;

/**
 * One opening-time entry of a restaurant; only its type is used so far.
 */
public class TimeBean {
}
