package app.data;

/** A source of data that a ProviderBinding pairs with a crop builder (ActivityCallback kind 5). */
public interface DataProvider {
}
