/*
 * Joins Component2 and PositionedEntity into one type without adding any members.
 */
package client;

public interface EntryComponent extends Component2, PositionedEntity {
}
