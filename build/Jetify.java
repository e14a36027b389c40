import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Collections;

/** Rewrites a support-library AAR's references to AndroidX, as Android's build does: Jetify in.aar out.aar */
public class Jetify {
    @SuppressWarnings("deprecation")
    public static void main(String[] args) {
        Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        p.transform(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), true);
    }
}
