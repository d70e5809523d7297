package streams;

import java.util.Spliterator;
import java.util.function.Supplier;

/** Supplies the spliterator of a stream that AndroidCompat.streamOf builds late. */
public interface ObjectSpliterator extends Supplier<Spliterator<Object>> {
}
