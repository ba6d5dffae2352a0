package unnamed;

/** Stand-in of an HTTP response body handed to body converters. */
public interface ResponseContent {
}
