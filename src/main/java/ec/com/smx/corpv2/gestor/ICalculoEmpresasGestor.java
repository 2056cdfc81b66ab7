/*
 * Derives a company type, returned as a String, from a given RUC.
 */
package ec.com.smx.corpv2.gestor;

public interface ICalculoEmpresasGestor {
    public String getTipoEmpresaDeRUC(String ruc);
}
