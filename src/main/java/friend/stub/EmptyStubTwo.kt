/*
 * Declares an empty class with no members, state or behavior.
 */
package friend.stub

class EmptyStubTwo
