package ec.com.smx.corpv2.common.factory;

import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.corpv2.servicio.ICatalogosServicio;
import ec.com.smx.corpv2.servicio.IMonedasServicio;

import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Arranque del corporativo: la primera llamada a {@link #getInstancia()} carga el contexto de Spring
 * corpv2-context.xml, que crea la base de datos, Hibernate y todos los servicios; los getters
 * entregan cada servicio.
 */
public final class CorporativoFactory {

	private static CorporativoFactory instancia;

	private final ConfigurableApplicationContext contexto;

	private CorporativoFactory() {
		contexto = new ClassPathXmlApplicationContext("corpv2-context.xml");
		contexto.registerShutdownHook();
	}

	/**
	 * La unica instancia, creada en la primera llamada.
	 */
	public static synchronized CorporativoFactory getInstancia() {
		if (instancia == null) {
			instancia = new CorporativoFactory();
		}
		return instancia;
	}

	/**
	 * Un bean del contexto por su nombre.
	 */
	public static Object getBean(String nombre) {
		return getInstancia().contexto.getBean(nombre);
	}

	public DataService getDataService() {
		return contexto.getBean("dataService", DataService.class);
	}

	public ICatalogosServicio getCatalogosService() {
		return contexto.getBean("catalogosServicio", ICatalogosServicio.class);
	}

	public IMonedasServicio getMonedasServicio() {
		return contexto.getBean("monedasServicio", IMonedasServicio.class);
	}
}
