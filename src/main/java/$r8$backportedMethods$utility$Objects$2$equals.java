/**
 * Empty public class with no fields or methods of its own.
 */
public class $r8$backportedMethods$utility$Objects$2$equals
{
}
