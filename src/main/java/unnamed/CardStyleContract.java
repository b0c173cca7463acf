package unnamed;

/**
 * Marks a coroutine cancel handler that has not completed yet (kotlinx coroutines' internal
 * marker). No members.
 */
public interface CardStyleContract {
}
