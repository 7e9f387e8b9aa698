// Stand-in for Play services IGoogleLocationManagerService.
package k2;

public interface z_2 {
}
