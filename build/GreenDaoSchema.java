import org.greenrobot.greendao.generator.DaoGenerator;
import org.greenrobot.greendao.generator.Entity;
import org.greenrobot.greendao.generator.Property;
import org.greenrobot.greendao.generator.PropertyType;
import org.greenrobot.greendao.generator.Schema;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Runs greenDAO's generator over the @Entity classes of an entity folder: each private field is a column
 * (primitive = NOT NULL), the @Id field the autoincrement key. The entities are kept as written; only the
 * DAOs, DaoMaster and DaoSession are generated, into the dao package beside them.
 * Usage: java -cp greendao-generator... GreenDaoSchema.java <entity source folder> <output folder>
 */
public class GreenDaoSchema {
    public static void main(String[] args) throws Exception {
        String pkg = "com.valneza.herobyfit.db.greendao.entity";
        Schema schema = new Schema(1, pkg);
        schema.setDefaultJavaPackageDao(pkg.replace(".entity", ".dao"));
        Pattern field = Pattern.compile("(@Id\\b[^\\n]*\\n\\s*)?private (\\w+) (\\w+);");
        try (Stream<Path> files = Files.list(Paths.get(args[0]))) {
            for (Path file : files.sorted().collect(Collectors.toList())) {
                String code = Files.readString(file);
                if (!code.contains("@Entity")) continue;
                Entity entity = schema.addEntity(file.getFileName().toString().replace(".java", ""));
                entity.setSkipGeneration(true);
                entity.setConstructors(false);
                Matcher m = field.matcher(code);
                while (m.find()) {
                    if (m.group(1) != null) {
                        entity.addIdProperty().autoincrement();
                        continue;
                    }
                    String type = m.group(2).equals("Integer") || m.group(2).equals("int") ? "Int"
                            : Character.toUpperCase(m.group(2).charAt(0)) + m.group(2).substring(1);
                    Property.PropertyBuilder column = entity.addProperty(PropertyType.valueOf(type), m.group(3));
                    if (Character.isLowerCase(m.group(2).charAt(0))) column.notNull();
                }
            }
        }
        Files.createDirectories(Paths.get(args[1]));
        new DaoGenerator().generateAll(schema, args[1]);
    }
}
