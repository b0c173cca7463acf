package unnamed;

public interface ViewModelFactory {
    /**
     * Returns an instance of modelClass for the context; T must extend SessionExtra.
     */
    @ih8
    <T extends SessionExtra> T create(ConfContext context,Class<T> modelClass);
}
